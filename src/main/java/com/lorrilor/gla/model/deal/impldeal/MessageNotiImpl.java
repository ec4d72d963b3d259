/*
 * Declares a single parameterless setAdapter call, so implementations must obtain their data and
 * target view themselves.
 */
package com.lorrilor.gla.model.deal.impldeal;

public interface MessageNotiImpl {
    void setAdapter();
}
