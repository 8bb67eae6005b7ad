/*
 * Builds one-entry maps from a class to a value and collects them in a shared static list.
 */
package descriptors;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class DescriptorSupport {
    public static final List<Map<Class<?>, Object>> REGISTERED = new ArrayList<>();

    public static Map<Class<?>, Object> describe(Class<?> type, Object value) {
        // Map.of gives an immutable map and throws NullPointerException for a null type or value.
        return Map.of(type, value);
    }

    public static void register(Map<Class<?>, Object> descriptor) {
        REGISTERED.add(descriptor);
    }

    public static UnsupportedOperationException unsupported(Object value) {
        // value must not be null, because its class name goes into the message.
        return new UnsupportedOperationException("No encoder for " + value.getClass().getName());
    }
}
