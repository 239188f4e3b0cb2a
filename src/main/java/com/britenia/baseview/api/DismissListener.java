package com.britenia.baseview.api;

public interface DismissListener {

    void onDismiss();
}
