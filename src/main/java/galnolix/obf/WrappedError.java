/*
 * Error subclass that wraps any Throwable as its cause, needing no throws clause.
 */
package galnolix.obf;

public final class WrappedError extends Error {
    public WrappedError(Throwable cause) {
        super(cause);
    }
}
