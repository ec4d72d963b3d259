package com.bigkoo.convenientbanner.holder;

/**
 * Stand-in for the bigkoo ConvenientBanner library (not served by Maven Central):
 * makes a new Holder for each banner page.
 */
public interface CBViewHolderCreator<H> {
    H createHolder();
}
