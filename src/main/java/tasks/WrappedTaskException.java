package tasks;

// Carries a failure out of a continuation.
public final class WrappedTaskException extends RuntimeException {
    public WrappedTaskException(Throwable cause) {
        super(cause);
    }
}
