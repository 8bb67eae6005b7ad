/*
 * Queues tasks and hands them to another executor one at a time, each wrapped in a DispatchTask
 * with this runner. execute hands on a task only when nothing is handed on yet; scheduleNext has
 * to be called again for the next one, and handedOn stays true until a call finds the queue empty.
 */
package serial;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

import app.util.DispatchTask;

public final class SerialRunner implements Executor {
    public final AtomicReference<Thread> runningThread = new AtomicReference<>();
    public final Executor executor;
    private final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    private boolean handedOn;

    public SerialRunner(Executor executor) {
        this.executor = executor;
    }

    @Override
    public synchronized void execute(Runnable runnable) {
        queue.add(runnable);
        if (!handedOn) {
            scheduleNext();
        }
    }

    public synchronized void scheduleNext() {
        Runnable next = queue.poll();
        handedOn = next != null;
        if (handedOn) {
            executor.execute(new DispatchTask(12, this, next));
        }
    }
}
