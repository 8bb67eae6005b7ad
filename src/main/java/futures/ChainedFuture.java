package futures;

import listenable.ListenableResult;

// Completed from inputFuture once that is done.
public final class ChainedFuture extends CompleterFuture {
    public ListenableResult inputFuture;
}
