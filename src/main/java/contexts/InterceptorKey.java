/*
 * One shared key instance; the lookups compare it by identity.
 */
package contexts;

public final class InterceptorKey {
    public static final InterceptorKey INSTANCE = new InterceptorKey();
}
