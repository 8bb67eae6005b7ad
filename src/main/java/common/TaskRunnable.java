/*
 * A Runnable that casts task.second to a ServiceConnectionHandler and has that handler's
 * ServiceClient call reconnect, which binds the measurement service again.
 */
package common;

import app.util.DispatchTask;
import measurement.ServiceConnectionHandler;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final DispatchTask task;

    public TaskRunnable(int kind, DispatchTask task) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public void run() {
        // Kind 12, the only one in use.
        ((ServiceConnectionHandler) task.second).client.reconnect();
    }
}
