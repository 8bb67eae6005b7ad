/*
 * One node of a context chain: element is searched before left, so a key held by element hides the
 * same key further left.
 */
package contexts;

public final class CombinedContext implements ExecutionContext {
    public final ExecutionContext left;
    public final ExecutionContext element;

    public CombinedContext(ExecutionContext left, ExecutionContext element) {
        this.left = left;
        this.element = element;
    }

    @Override
    public Object get(Object key) {
        Object found = element.get(key);
        return found != null ? found : left.get(key);
    }

    @Override
    public ExecutionContext minusKey(Object key) {
        // Removing a key that element holds drops the element and returns left as it is.
        if (element.get(key) != null) {
            return left;
        }
        ExecutionContext rest = left.minusKey(key);
        // If left did not change, this node is reused; if left became empty, only element remains,
        // so no node is built with an empty side.
        if (rest == left) {
            return this;
        }
        return rest == EmptyContext.INSTANCE ? element : new CombinedContext(rest, element);
    }
}
