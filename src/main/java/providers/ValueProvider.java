/*
 * A UnaryFunction subtype with no methods of its own.
 */
package providers;

import functions.UnaryFunction;

public interface ValueProvider extends UnaryFunction {
}
