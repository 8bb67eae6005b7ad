package contexts;

// An immutable set of elements, each under its key.
public interface ExecutionContext {
    Object get(Object key);

    ExecutionContext minusKey(Object key);
}
