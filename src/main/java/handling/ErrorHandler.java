/*
 * A marker interface with no methods, used as the type of a store's listener.
 */
package handling;

public interface ErrorHandler {
}
