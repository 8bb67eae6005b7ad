/*
 * A weak reference that adds itself to registry when it is built, and that is enqueued on queue
 * once the referent is collected; it also keeps an owner object.
 */
package references;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.Set;

public final class TrackedReference extends WeakReference<Object> {
    public final Set<TrackedReference> registry;
    public final Object owner;

    public TrackedReference(Object watched, ReferenceQueue<Object> queue, Set<TrackedReference> registry, Object owner) {
        super(watched, queue);
        this.registry = registry;
        this.owner = owner;
        registry.add(this);
    }
}
