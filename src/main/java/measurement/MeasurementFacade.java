package measurement;

import android.content.SharedPreferences;

public final class MeasurementFacade {
    public final MeasurementHost host;

    public MeasurementFacade(MeasurementHost host) {
        this.host = host;
    }

    public void checkThread() {
        host.checkThread();
    }

    public void checkInitialized() {
        host.checkInitialized();
    }

    // null returns to the persisted setting, or with persist to the default.
    public void applyEnabled(Boolean enabled, boolean persist) {
        host.enabled = enabled;
        if (persist) {
            SharedPreferences.Editor editor = host.context.getSharedPreferences("measurement", 0).edit();
            (enabled == null ? editor.remove("enabled") : editor.putBoolean("enabled", enabled)).apply();
        }
    }
}
