/*
 * Guards that throw at once: NullPointerException on null, IllegalArgumentException on a null or
 * empty string, and IllegalStateException on false.
 */
package base;

public final class Checks {
    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
    }

    public static void checkNotEmpty(String value) {
        // Null is tested first, so isEmpty is never called on a null string.
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
    }

    public static void checkState(boolean state) {
        if (!state) {
            throw new IllegalStateException();
        }
    }
}
