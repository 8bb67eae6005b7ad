/*
 * A task holding a result, an exception and a cancelled flag, each set by its own method; failure
 * returns null until fail runs.
 */
package tasks;

public final class CompletableTask extends BaseTask {
    public Object result;
    public Exception exception;
    public boolean cancelled;

    @Override
    public Exception failure() {
        return exception;
    }

    public void succeed(Object value) {
        result = value;
    }

    public void fail(Exception failure) {
        exception = failure;
    }

    public void cancel() {
        cancelled = true;
    }
}
