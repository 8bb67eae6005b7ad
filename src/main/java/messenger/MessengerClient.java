/*
 * Holds the executor that a messenger client runs its work on.
 */
package messenger;

import java.util.concurrent.Executor;

public final class MessengerClient {
    public final Executor executor;

    public MessengerClient(Executor executor) {
        this.executor = executor;
    }
}
