/*
 * Receives binding callbacks and moves them onto the host's worker thread, where the ServiceClient
 * state is changed. A connected binder is cast to MeasurementService and passed to connected; a
 * disconnect is wrapped in a DispatchTask.
 */
package measurement;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.util.DispatchTask;

public final class ServiceConnectionHandler implements ServiceConnection {
    public final ServiceClient client;

    public ServiceConnectionHandler(ServiceClient client) {
        this.client = client;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        client.host.worker.execute(() -> client.connected((MeasurementService) binder));
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        client.host.worker.execute(new DispatchTask(this, name, 6, false));
    }
}
