/*
 * Sends every pending message of a MessengerConnection through its messenger while holding the
 * connection's lock, so fail cannot interleave with the drain. A RemoteException calls fail, which
 * empties the queue and so ends the loop.
 */
package messenger;

import android.os.RemoteException;

public final class ConnectionTask implements Runnable {
    public final MessengerConnection connection;
    public final int kind;

    public ConnectionTask(MessengerConnection connection, int kind) {
        this.connection = connection;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Kind 0, the only one in use.
        synchronized (connection) {
            while (!connection.pending.isEmpty()) {
                try {
                    connection.messenger.send(connection.pending.poll());
                } catch (RemoteException e) {
                    connection.fail(e.getMessage());
                }
            }
        }
    }
}
