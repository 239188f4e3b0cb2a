package com.britenia.baseview.api;

/** * Clicks on the buttons of a {@link com.britenia.baseview.BaseAlertDialog}. */
public interface ButtonListener {

    void onPositiveClick();

    void onNegativeClick();

    void onNeutralClick();
}
