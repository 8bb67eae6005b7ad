/*
 * Binds the measurement service and runs calls against it. runOnService runs a task at once when
 * connected; otherwise it queues the task and binds again, and connected later stores the service
 * and runs the queue in order. ServiceConnectionHandler delivers both connect and disconnect on
 * the host's worker thread.
 */
package measurement;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

public final class ServiceClient {
    public final MeasurementHost host;
    public MeasurementService connection;
    public ScheduledExecutorService reconnectExecutor;
    private final List<Runnable> queued = new ArrayList<>();

    public ServiceClient(MeasurementHost host) {
        this.host = host;
    }

    public void checkThread() {
        host.checkThread();
    }

    public void checkInitialized() {
        host.checkInitialized();
    }

    public AppInfo buildAppInfo(boolean withInstanceId) {
        // The instance id is added only when asked for; false leaves instanceId null.
        return new AppInfo(host.context.getPackageName(), withInstanceId ? host.identity().instanceId() : null);
    }

    // Queued tasks run once the service is bound.
    public void runOnService(Runnable task) {
        if (connection != null) {
            task.run();
            return;
        }
        queued.add(task);
        reconnect();
    }

    public void sendConditionalProperty(ConditionalProperty property) {
        AppInfo app = buildAppInfo(true);
        // app is built at call time, so a queued task sends the identity that was current then.
        runOnService(() -> connection.setConditionalProperty(property, app));
    }

    public void handleDisconnected(ComponentName name) {
        connection = null;
        host.logger.warnings.log("Disconnected from measurement service: " + name);
    }

    public void reconnect() {
        // The intent is restricted to this app's own package.
        Intent intent = new Intent("app.measurement.START").setPackage(host.context.getPackageName());
        host.context.bindService(intent, new ServiceConnectionHandler(this), Context.BIND_AUTO_CREATE);
    }

    void connected(MeasurementService service) {
        connection = service;
        for (Runnable task : queued) {
            task.run();
        }
        // The list is cleared after the loop rather than during it, so the iteration stays valid.
        queued.clear();
    }
}
