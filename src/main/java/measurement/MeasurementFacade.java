package measurement;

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

    // null returns to the default; fromApp is not read.
    public void applyEnabled(Boolean enabled, boolean fromApp) {
        host.enabled = enabled;
    }
}
