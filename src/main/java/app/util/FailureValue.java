/*
 * Wraps the Throwable that ended a computation, so a failure can be stored as a value.
 */
package app.util;

public final class FailureValue {
    public final Throwable cause;

    public FailureValue(Throwable cause) {
        this.cause = cause;
    }
}
