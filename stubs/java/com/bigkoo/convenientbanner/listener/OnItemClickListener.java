package com.bigkoo.convenientbanner.listener;

/**
 * Stand-in for the bigkoo ConvenientBanner library (not served by Maven Central):
 * told the position of the banner page that was clicked.
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
