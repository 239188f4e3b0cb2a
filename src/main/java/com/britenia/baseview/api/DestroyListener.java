package com.britenia.baseview.api;

public interface DestroyListener {

    void onDestroy();
}
