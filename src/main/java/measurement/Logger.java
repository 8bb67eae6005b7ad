/*
 * Logs warnings under the Measurement tag; MeasurementHost.ensureActive reads active to tell
 * whether start has run.
 */
package measurement;

import android.util.Log;

public final class Logger {
    public final Channel warnings = new Channel();
    public boolean active;

    public static final class Channel {
        public void log(String message) {
            Log.w("Measurement", message);
        }
    }
}
