package tasks;

import functions.UnaryFunction;

// Completes target from continuation applied to a finished source task.
public final class ContinuationStep {
    public final CompletableTask target;
    public final UnaryFunction continuation;

    public ContinuationStep(CompletableTask target, UnaryFunction continuation) {
        this.target = target;
        this.continuation = continuation;
    }
}
