package com.britenia.ability.base.exception;

import com.britenia.ability.base.ExceptionManager;

/** * Hands an exception caught inside the ability library to the app's exception handlers. */
public final class ExceptionHandler {

    private ExceptionHandler() {
    }

    public static void handle(Throwable e) {
        ExceptionManager.INSTANCE.handleException(e);
    }
}
