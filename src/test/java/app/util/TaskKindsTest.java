/*
 * Exercises DispatchTask, whose integer kind decides what run() does with its two arguments; kinds
 * 8 to 14 cover task continuations, failure listeners, callables, reference-queue draining,
 * messenger binding and sign-in responses. Each test builds the collaborators by setting their
 * fields directly, runs one DispatchTask synchronously under Robolectric, and then inspects the
 * fields run() changed. SerialRunner is checked separately by collecting the Runnables it hands to
 * its executor and running them by hand.
 */
package app.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import api.ClientCallbacks;
import base.AccountAccessor;
import base.AccountAccessorProxy;
import base.AccountResolution;
import clients.ApiClient;
import coordination.SignInCoordinator;
import functions.UnaryFunction;
import messenger.MessengerClient;
import messenger.MessengerConnection;
import references.TrackedReference;
import serial.SerialRunner;
import signin.SignInResponse;
import status.ResultStatus;
import tasks.CompletableTask;
import tasks.ContinuationStep;
import tasks.FailureDispatch;
import tasks.WrappedTaskException;

@RunWith(RobolectricTestRunner.class)
public class TaskKindsTest {
    /**
     * Runs a kind-8 dispatch from a source task through a continuation step and folds the target's
     * outcome into one value, checked in this order: the string "cancelled", then the stored
     * exception, then the result.
     */
    private static Object continued(boolean cancelled, UnaryFunction continuation) {
        CompletableTask source = new CompletableTask();
        source.cancelled = cancelled;
        ContinuationStep step = new ContinuationStep();
        CompletableTask target = step.target = new CompletableTask();
        step.continuation = continuation;
        new DispatchTask(8, source, step).run();
        return target.cancelled ? "cancelled" : target.exception != null ? target.exception : target.result;
    }

    @Test
    public void continuationOutcomes() {
        // A cancelled source yields a cancelled target even though the continuation would return a
        // value.
        assertEquals("cancelled", continued(true, task -> "never"));
        assertEquals("next", continued(false, task -> "next"));
        Exception cause = new Exception();
        // A WrappedTaskException around an Exception is unwrapped to that cause; one around an
        // Error is stored as thrown, and so is any other RuntimeException.
        assertSame(cause, continued(false, task -> { throw new WrappedTaskException(cause); }));
        WrappedTaskException wrapper = new WrappedTaskException(new Error());
        assertSame(wrapper, continued(false, task -> { throw wrapper; }));
        RuntimeException other = new RuntimeException();
        assertSame(other, continued(false, task -> { throw other; }));
    }

    @Test
    public void failureReachesListenerWhereThereIsOne() {
        CompletableTask failed = new CompletableTask();
        failed.fail(new Exception());
        FailureDispatch dispatch = new FailureDispatch();
        // This first run has no listener attached and must complete without throwing or recording
        // anything, which is why the list ends with exactly one entry after the second run.
        new DispatchTask(9, failed, dispatch).run();
        List<Exception> failures = new ArrayList<>();
        dispatch.listener = failures::add;
        new DispatchTask(9, failed, dispatch).run();
        assertEquals(List.of(failed.exception), failures);
    }

    @Test
    public void callableOutcomesReachTask() {
        CompletableTask task = new CompletableTask();
        // The same task receives two outcomes: the later Error does not replace the earlier
        // result, and it is stored wrapped, reachable only through getCause().
        new DispatchTask(10, task, (Callable<Object>) () -> "value").run();
        Error error = new Error();
        new DispatchTask(10, task, (Callable<Object>) () -> { throw error; }).run();
        assertEquals("value", task.result);
        assertSame(error, task.exception.getCause());
    }

    @Test
    public void collectedReferencesDrainedPastUntrackedOnes() {
        ReferenceQueue<Object> queue = new ReferenceQueue<>();
        Set<TrackedReference> tracked = new HashSet<>();
        // Only this reference is in the tracked set; the next one belongs to a separate set, so
        // draining must pass over it and still remove this one, leaving tracked empty.
        new TrackedReference(this, queue, tracked, "owner").enqueue();
        new TrackedReference(this, queue, new HashSet<>(), "owner").enqueue();
        new DispatchTask(11, queue, tracked).run();
        assertTrue(tracked.isEmpty());
    }

    @Test
    public void serialRunnerRunsOneAtATimeAlsoPastAThrow() {
        List<Runnable> handed = new ArrayList<>();
        // The executor here only collects Runnables, so each task runs when the test calls it;
        // runningThread holds the running thread during a task and must be null again afterwards,
        // even after the second task throws.
        SerialRunner runner = new SerialRunner(handed::add);
        List<Object> ran = new ArrayList<>();
        runner.execute(() -> ran.add(runner.runningThread.get()));
        runner.execute(() -> { throw new IllegalStateException(); });
        runner.execute(() -> ran.add("third"));
        handed.get(0).run();
        assertThrows(IllegalStateException.class, handed.get(1)::run);
        handed.get(2).run();
        assertEquals(List.of(Thread.currentThread(), "third"), ran);
        assertNull(runner.runningThread.get());
    }

    private static MessengerConnection connect(IBinder binder) {
        MessengerConnection connection = new MessengerConnection();
        // Running callbacks inline through Runnable::run keeps the whole connection sequence on
        // the test thread; the queued message with what 42 shows whether pending messages are
        // flushed.
        connection.owner = new MessengerClient(Runnable::run);
        connection.pending.add(Message.obtain(null, 42));
        new DispatchTask(13, connection, binder).run();
        return connection;
    }

    @Test
    public void messengerConnectedAndPendingSent() {
        List<Integer> received = new ArrayList<>();
        Messenger messenger = new Messenger(new Handler(Looper.getMainLooper(), message -> received.add(message.what)));
        assertEquals(2, connect(messenger.getBinder()).state);
        // Delivery goes through the main looper's Handler, so nothing arrives in received until
        // the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(42), received);
        assertEquals("Null service connection", connect(null).failure);
        MessengerConnection foreign = connect(new Binder());
        // A plain Binder with no attached interface fails with this message and also empties the
        // pending queue, so queued messages are dropped rather than sent.
        assertEquals("Invalid interface descriptor: null", foreign.failure);
        assertTrue(foreign.pending.isEmpty());
    }

    /**
     * Builds a sign-in response from an outer status, a resolution status and an accessor binder,
     * runs it through a kind-14 dispatch, and requires that the client ends up disconnected on
     * every path.
     */
    private static ClientCallbacks signIn(int status, int resolution, IBinder accessor, Set<String> scopes, boolean connected) {
        ClientCallbacks callbacks = new ClientCallbacks();
        callbacks.client = new ApiClient();
        callbacks.connected = connected;
        SignInResponse response = new SignInResponse();
        response.status = new ResultStatus(status);
        response.resolution = new AccountResolution();
        response.resolution.status = new ResultStatus(resolution);
        response.resolution.accessorBinder = accessor;
        SignInCoordinator coordinator = new SignInCoordinator();
        coordinator.callbacks = callbacks;
        coordinator.client = callbacks.client;
        coordinator.scopes = scopes;
        new DispatchTask(14, response, coordinator).run();
        assertTrue(callbacks.client.disconnected);
        return callbacks;
    }

    @Test
    public void signInGivesAccessorAndScopesOrFails() {
        Binder binder = new Binder();
        AccountAccessor local = () -> binder;
        binder.attachInterface(local, "com.google.android.gms.common.internal.IAccountAccessor");
        // A binder carrying the local accessor interface hands back that very object to the
        // connected client; an unattached binder with a disconnected client instead yields a proxy
        // stored on the callbacks, and the client's accessor stays null.
        assertSame(local, signIn(0, 0, binder, Set.of("email"), true).client.accessor);
        ClientCallbacks callbacks = signIn(0, 0, new Binder(), Set.of("email"), false);
        assertTrue(callbacks.accessor instanceof AccountAccessorProxy);
        assertNull(callbacks.client.accessor);
        // Failure codes: a non-zero outer status 8 is reported as 8, a resolution status 5 as 5,
        // and a successful response with an accessor binder but null scopes as 4.
        assertEquals(8, signIn(8, 0, null, null, true).failure.code);
        assertEquals(5, signIn(0, 5, null, null, true).failure.code);
        assertEquals(4, signIn(0, 0, new Binder(), null, true).failure.code);
    }
}
