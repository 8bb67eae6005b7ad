package app.util;

import java.util.concurrent.ExecutionException;

// value is the result, a FailureValue for a failure, or null while pending.
public final class ValueFuture implements ResultFuture {
    public volatile Object value;

    @Override
    public boolean isDone() {
        return value != null;
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        while (value == null) {
            Thread.sleep(10);
        }
        if (value instanceof FailureValue) {
            throw new ExecutionException(((FailureValue) value).cause);
        }
        return value;
    }
}
