package messenger;

import java.util.concurrent.Executor;

// Owns messenger connections and runs their work on its executor.
public final class MessengerClient {
    public final Executor executor;

    public MessengerClient(Executor executor) {
        this.executor = executor;
    }
}
