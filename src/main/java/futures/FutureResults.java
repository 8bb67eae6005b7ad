/*
 * Reads the result of a future that must already be done, and fails fast with
 * IllegalStateException instead of blocking.
 */
package futures;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class FutureResults {
    public static Object getDone(Future<?> future) throws ExecutionException {
        if (!future.isDone()) {
            throw new IllegalStateException("Future was expected to be done: " + future);
        }
        try {
            // A future that failed still throws ExecutionException from get, and that exception
            // reaches the caller.
            return future.get();
        } catch (InterruptedException e) {
            // get does not wait on a done future.
            throw new IllegalStateException(e);
        }
    }
}
