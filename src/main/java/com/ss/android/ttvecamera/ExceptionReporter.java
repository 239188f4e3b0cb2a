/*
 * Passes reported throwables to at most one listener, held weakly so that registering it does not
 * keep it alive.
 */
package com.ss.android.ttvecamera;

import java.lang.ref.WeakReference;

public class ExceptionReporter {
    public static WeakReference<Listener> listener;

    public static void report(Throwable e) {
        // A report is dropped when no listener is set or it has been garbage collected.
        Listener l = listener == null ? null : listener.get();
        if (l != null) {
            l.onException(e);
        }
    }

    public static void setListener(Listener l) {
        listener = l == null ? null : new WeakReference<>(l);
    }

    public interface Listener {
        void onException(Throwable e);
    }
}
