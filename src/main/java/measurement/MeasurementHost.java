/*
 * Owns the measurement state: context, logger, event factory, a single worker thread, app identity
 * and service client, plus the started and enabled flags. start must run before checkInitialized
 * passes, and code that calls checkThread must be submitted to worker.
 */
package measurement;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class MeasurementHost {
    public final Context context;
    public final Logger logger = new Logger();
    public final EventFactory eventFactory = new EventFactory();
    /**
     * The thread factory records each thread it creates, so checkThread can compare by identity;
     * workerThread stays null until the first task is submitted.
     */
    public final ExecutorService worker = Executors.newSingleThreadExecutor(r -> workerThread = new Thread(r, "Measurement Worker"));
    // null is the default, enabled.
    public Boolean enabled;
    public boolean started;
    private volatile Thread workerThread;
    private final AppIdentity identity = new AppIdentity();
    private final ServiceClient serviceClient = new ServiceClient(this);

    public MeasurementHost(Context context) {
        this.context = context;
    }

    public void start() {
        logger.active = true;
        started = true;
    }

    public AppIdentity identity() {
        return identity;
    }

    public ServiceClient serviceClient() {
        return serviceClient;
    }

    public boolean isEnabled() {
        // The null test comes before unboxing, so a null enabled never throws.
        return enabled == null || enabled;
    }

    public void checkThread() {
        if (Thread.currentThread() != workerThread) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }

    public void checkInitialized() {
        if (!started) {
            throw new IllegalStateException("Not initialized");
        }
    }

    /**
     * Checks that the logger exists, then that start has marked it active.
     */
    public static void ensureActive(Logger logger) {
        ensureCreated(logger);
        if (!logger.active) {
            throw new IllegalStateException("Component not initialized");
        }
    }

    public static void ensureCreated(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
