package measurement;

import com.google.android.gms.internal.measurement.L_2;

public final class ServiceTask implements Runnable {
    public final ServiceClient client;
    public final AppInfo appInfo;
    public final L_2 receiver;
    public final int kind;

    public ServiceTask(ServiceClient client, AppInfo appInfo, L_2 receiver, int kind) {
        this.client = client;
        this.appInfo = appInfo;
        this.receiver = receiver;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Kind 6, the only one in use.
        receiver.receive(client.connection.getConditionalProperties(appInfo));
    }
}
