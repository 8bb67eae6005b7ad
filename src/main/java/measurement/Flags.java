package measurement;

public final class Flags {
    // Milliseconds before a reconnection after status 7777.
    public static final Flag RECONNECT_DELAY = new Flag(60000L);

    public static final class Flag {
        public final Object defaultValue;

        public Flag(Object defaultValue) {
            this.defaultValue = defaultValue;
        }

        public Object get(Object override) {
            return override != null ? override : defaultValue;
        }
    }
}
