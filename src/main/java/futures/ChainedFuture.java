/*
 * A CompleterFuture that also keeps the input future it chains from.
 */
package futures;

import listenable.ListenableResult;

public final class ChainedFuture extends CompleterFuture {
    public ListenableResult inputFuture;
}
