/*
 * Tracks one messenger connection: queued outgoing messages, a state number, the messenger and a
 * failure reason. fail drops every queued message and keeps the reason, under the same lock that
 * ConnectionTask holds while sending.
 */
package messenger;

import android.os.Message;

import java.util.ArrayDeque;
import java.util.Queue;

import ipc.MessengerWrapper;

// A connection to a messenger service: state 2 is connected, 3 failed.
public final class MessengerConnection {
    public MessengerClient owner;
    public final Queue<Message> pending = new ArrayDeque<>();
    public int state;
    public MessengerWrapper messenger;
    public String failure;

    public synchronized void fail(String reason) {
        state = 3;
        pending.clear();
        failure = reason;
    }
}
