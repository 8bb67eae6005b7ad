/*
 * Pairs a task to complete with the continuation function to apply.
 */
package tasks;

import functions.UnaryFunction;

public final class ContinuationStep {
    public CompletableTask target;
    public UnaryFunction continuation;
}
