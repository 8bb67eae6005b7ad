/*
 * A CompletableFuture whose ResultSink completes this same future with a value or a failure.
 */
package futures;

import java.util.concurrent.CompletableFuture;

import listenable.ListenableResult;
import sink.ResultSink;

public class CompleterFuture extends CompletableFuture<Object> implements ListenableResult {
    public ResultSink resultSink = new ResultSink(this);
}
