package measurement;

import android.os.Bundle;

import java.util.regex.Pattern;

public final class EventFactory {
    // A letter, then up to 39 letters, digits and underscores.
    private static final Pattern NAME = Pattern.compile("[A-Za-z][A-Za-z0-9_]{0,39}");

    // A null name makes no event; checked is not read.
    public EventRecord createEvent(String name, Bundle params, String origin, long timestamp, boolean checked) {
        if (name == null) {
            return null;
        }
        if (!NAME.matcher(name).matches()) {
            throw new IllegalArgumentException("Invalid event name: " + name);
        }
        return new EventRecord(name, params, origin, timestamp);
    }
}
