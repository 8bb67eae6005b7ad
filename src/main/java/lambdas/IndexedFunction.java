/*
 * A function object holding a kind number; apply ignores both its argument and kind, and returns
 * Collections.emptyList().
 */
package lambdas;

import java.util.Collections;

import functions.UnaryFunction;

public final class IndexedFunction implements UnaryFunction {
    public final int kind;

    public IndexedFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object argument) {
        // Kind 3, the only one in use.
        return Collections.emptyList();
    }
}
