/*
 * Contract for a feedback form: supplies the opinion text, clears input, and finishes.
 */
package com.lorrilor.gla.view.implview;

public interface MySettingOpinionView {

    void cleanEdit();

    String getOpinion();

    void finishActivity();
}
