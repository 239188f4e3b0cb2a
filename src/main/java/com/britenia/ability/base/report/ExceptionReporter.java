package com.britenia.ability.base.report;

import com.britenia.ability.base.ExceptionManager;

/** * Reports an exception the ability library caught to the app's exception handlers. */
public final class ExceptionReporter {

    private ExceptionReporter() {
    }

    public static void report(Throwable e) {
        ExceptionManager.INSTANCE.report(e);
    }
}
