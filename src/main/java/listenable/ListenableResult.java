/*
 * A Future of an untyped result that adds no methods of its own.
 */
package listenable;

import java.util.concurrent.Future;

public interface ListenableResult extends Future<Object> {
}
