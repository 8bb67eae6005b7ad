/*
 * An immutable set of a store's parts: its name, an error listener, a provider function and the
 * ContextScope it runs in, all stored as given.
 */
package store;

import functions.UnaryFunction;
import handling.ErrorHandler;
import v4.ContextScope;

public final class StoreDelegate {
    public final String name;
    public final ErrorHandler listener;
    public final UnaryFunction provider;
    public final ContextScope scope;

    public StoreDelegate(String name, ErrorHandler listener, UnaryFunction provider, ContextScope scope) {
        this.name = name;
        this.listener = listener;
        this.provider = provider;
        this.scope = scope;
    }
}
