package measurement;

// A setting and its default; RECONNECT_DELAY is in milliseconds.
public final class Flags {
    public static final Flags RECONNECT_DELAY = new Flags(60000L);
    public final Object defaultValue;

    public Flags(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    public Object get(Object override) {
        return override != null ? override : defaultValue;
    }
}
