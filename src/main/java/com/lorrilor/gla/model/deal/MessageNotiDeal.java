/*
 * Implements MessageNotiImpl with an empty setAdapter, so calling it has no effect.
 */
package com.lorrilor.gla.model.deal;

import com.lorrilor.gla.model.deal.impldeal.MessageNotiImpl;

public class MessageNotiDeal implements MessageNotiImpl {

    @Override
    public void setAdapter() {

    }
}
