/*
 * A context element found under InterceptorKey.INSTANCE: get returns itself for that key, and
 * removing that key leaves the empty context.
 */
package contexts;

public interface Interceptor extends ExecutionContext {
    @Override
    default Object get(Object key) {
        return key == InterceptorKey.INSTANCE ? this : null;
    }

    @Override
    default ExecutionContext minusKey(Object key) {
        return key == InterceptorKey.INSTANCE ? EmptyContext.INSTANCE : this;
    }
}
