/*
 * A minimal future: whether a result exists yet, and a blocking read of it.
 */
package app.util;

import java.util.concurrent.ExecutionException;

public interface ResultFuture {
    boolean isDone();

    Object get() throws InterruptedException, ExecutionException;
}
