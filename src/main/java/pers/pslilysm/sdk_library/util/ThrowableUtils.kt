/*
 * Walks a throwable's cause chain to its innermost cause, and turns any throwable into an
 * unchecked one.
 */
package pers.pslilysm.sdk_library.util

object ThrowableUtils {

    /**
     * Follows the cause chain down to the innermost throwable.
     */
    @JvmStatic
    fun rootCause(e: Throwable?): Throwable {
        var cause: Throwable? = e
        while (cause != null) {
            cause!!.cause?.run {
                cause = this
            } ?: break
        }
        // A null argument ends here with a NullPointerException.
        return cause!!
    }

    @JvmStatic
    fun asRuntimeException(throwable: Throwable): RuntimeException {
        // Returns a RuntimeException unchanged, and wraps any other throwable as the cause.
        return throwable as? RuntimeException ?: RuntimeException(throwable);
    }
}
