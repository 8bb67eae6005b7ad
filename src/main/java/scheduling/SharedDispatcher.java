/*
 * One shared Interceptor instance that uses the interface's default key lookups.
 */
package scheduling;

import contexts.Interceptor;

public final class SharedDispatcher implements Interceptor {
    public static final SharedDispatcher INSTANCE = new SharedDispatcher();
}
