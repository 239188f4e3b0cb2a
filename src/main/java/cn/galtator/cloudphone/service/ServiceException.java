/*
 * Checked exception for the service package; each constructor forwards its arguments unchanged to
 * Exception.
 */
package cn.galtator.cloudphone.service;

import org.jetbrains.annotations.Nullable;

public final class ServiceException extends Exception {
    public ServiceException() {
        super();
    }

    public ServiceException(@Nullable String message) {
        super(message);
    }

    public ServiceException(@Nullable String message, @Nullable Throwable cause) {
        super(message, cause);
    }

    public ServiceException(@Nullable Throwable cause) {
        super(cause);
    }

    /**
     * Both flags go to Throwable: false turns off suppressed exceptions or stack trace capture.
     */
    public ServiceException(@Nullable String message, @Nullable Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
