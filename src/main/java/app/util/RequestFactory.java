/*
 * Builds a StoreDelegate from a method name, an optional error listener, a value provider and a
 * coroutine-style scope. The scope's context is the shared dispatcher with a fresh supervisor
 * element added. Flags in defaultsMask can drop the listener or swap in a default provider before
 * the delegate is built.
 */
package app.util;

import checks.NullChecks;
import contexts.CombinedContext;
import contexts.EmptyContext;
import contexts.ExecutionContext;
import contexts.Interceptor;
import contexts.InterceptorKey;
import dispatch.Scopes;
import dispatch.SupervisorElement;
import functions.UnaryFunction;
import handling.ErrorHandler;
import lambdas.IndexedFunction;
import providers.ValueProvider;
import scheduling.SharedDispatcher;
import store.StoreDelegate;
import v4.ContextScope;

public abstract class RequestFactory {
    // Bit 2 of defaultsMask drops the listener, bit 4 replaces the provider with the default one.
    public static StoreDelegate createRequest(String methodName, ErrorHandler listener,
            ValueProvider staticallyCachedData, int defaultsMask) {
        UnaryFunction provider = staticallyCachedData;
        if ((defaultsMask & 2) != 0) {
            listener = null;
        }
        if ((defaultsMask & 4) != 0) {
            // This IndexedFunction replaces staticallyCachedData as the provider passed on to the
            // delegate.
            provider = new IndexedFunction(3);
        }

        ExecutionContext context = SharedDispatcher.INSTANCE;
        SupervisorElement supervisor = new SupervisorElement();
        // Throws NullPointerException if the shared dispatcher is null.
        context.getClass();
        EmptyContext empty = EmptyContext.INSTANCE;
        // Adds the supervisor to the context, keeping any interceptor as the last element.
        if (supervisor != empty) {
            // Any existing element with the supervisor's key is removed first, so the context
            // holds one supervisor.
            ExecutionContext remaining = context.minusKey(supervisor.getKey());
            if (remaining == empty) {
                context = supervisor;
            } else {
                InterceptorKey key = InterceptorKey.INSTANCE;
                // An interceptor is pulled out and re-added last, so the combined context keeps it
                // as the outermost element.
                Interceptor interceptor = (Interceptor) remaining.get(key);
                if (interceptor == null) {
                    context = new CombinedContext(remaining, supervisor);
                } else {
                    ExecutionContext left = remaining.minusKey(key);
                    // Example: if the context held only an interceptor, left is empty and the
                    // result is supervisor followed by interceptor.
                    if (left == empty) {
                        context = new CombinedContext(supervisor, interceptor);
                    } else {
                        context = new CombinedContext(new CombinedContext(left, supervisor), interceptor);
                    }
                }
            }
        }
        ContextScope scope = Scopes.create(context);
        // The name is checked after the scope is created, so a null name throws only once the
        // scope already exists.
        NullChecks.checkParameter(methodName, "name");
        return new StoreDelegate(methodName, listener, provider, scope);
    }
}
