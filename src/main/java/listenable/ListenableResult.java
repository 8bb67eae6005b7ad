package listenable;

import java.util.concurrent.Future;

// A future whose value can be read once it is done.
public interface ListenableResult extends Future<Object> {
}
