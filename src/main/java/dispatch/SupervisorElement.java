/*
 * A context element stored under the static KEY; get matches KEY by identity, and minusKey with
 * KEY leaves the empty context.
 */
package dispatch;

import contexts.EmptyContext;
import contexts.ExecutionContext;

public class SupervisorElement implements ExecutionContext {
    public static final Object KEY = new Object();

    public Object getKey() {
        return KEY;
    }

    @Override
    public Object get(Object key) {
        return key == KEY ? this : null;
    }

    @Override
    public ExecutionContext minusKey(Object key) {
        return key == KEY ? EmptyContext.INSTANCE : this;
    }
}
