/*
 * A keyed context: get finds an element by key, and minusKey returns the context without it.
 */
package contexts;

public interface ExecutionContext {
    Object get(Object key);

    ExecutionContext minusKey(Object key);
}
