/*
 * A Runnable that asks the connected service for the conditional properties of appInfo and passes
 * the list to receiver. It reads client.connection only when it runs, so it must run while the
 * client is connected, for example through runOnService.
 */
package measurement;

import com.google.android.gms.internal.measurement.AnswerReceiver;

public final class ServiceTask implements Runnable {
    public final ServiceClient client;
    public final AppInfo appInfo;
    public final AnswerReceiver receiver;
    public final int kind;

    public ServiceTask(ServiceClient client, AppInfo appInfo, AnswerReceiver receiver, int kind) {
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
