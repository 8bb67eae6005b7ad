/*
 * Creates a ContextScope that wraps the given execution context.
 */
package dispatch;

import contexts.ExecutionContext;
import v4.ContextScope;

public final class Scopes {
    public static ContextScope create(ExecutionContext context) {
        return new ContextScope(context);
    }
}
