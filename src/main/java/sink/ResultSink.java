/*
 * Completes the given CompletableFuture with a value or a failure; after the first completion,
 * CompletableFuture ignores later ones.
 */
package sink;

import java.util.concurrent.CompletableFuture;

public final class ResultSink {
    public final CompletableFuture<Object> future;

    public ResultSink(CompletableFuture<Object> future) {
        this.future = future;
    }

    public void deliver(Object value) {
        future.complete(value);
    }

    public void deliverFailure(Throwable failure) {
        future.completeExceptionally(failure);
    }
}
