package com.britenia.baseview.api;

import android.content.DialogInterface;
import android.view.KeyEvent;

/** * Key events of a dialog; true means the key was handled. */
public interface KeyHandler {

    boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event);
}
