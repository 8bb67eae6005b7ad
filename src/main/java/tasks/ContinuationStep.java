package tasks;

import functions.UnaryFunction;

public final class ContinuationStep {
    public final CompletableTask target;
    public final UnaryFunction continuation;

    public ContinuationStep(CompletableTask target, UnaryFunction continuation) {
        this.target = target;
        this.continuation = continuation;
    }
}
