/*
 * Holds the execution context a scope was created with.
 */
package v4;

import contexts.ExecutionContext;

public final class ContextScope {
    public final ExecutionContext context;

    public ContextScope(ExecutionContext context) {
        this.context = context;
    }
}
