/*
 * Exercises the measurement code under Robolectric with a real MeasurementHost and ServiceClient,
 * while shadowOf routes bindService for the start intent to an in-process
 * RemoteMeasurementService. Tests run their work on the host's worker thread through onWorker,
 * then check what reached the service, the host's enabled flag, the app identity and the warning
 * log. The host is started before each test, so checkInitialized passes.
 */
package app.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.internal.measurement.AnswerReceiver;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import measurement.AppInfo;
import measurement.ConditionalProperty;
import measurement.MeasurementFacade;
import measurement.MeasurementHost;
import measurement.ServiceClient;
import measurement.ServiceConnectionHandler;
import remote.RemoteMeasurementService;
import status.ResultStatus;

@RunWith(RobolectricTestRunner.class)
public class MeasurementKindsTest {
    /**
     * The facade and the client wrap this same host, so state set through one is seen by the
     * others.
     */
    private final MeasurementHost host = new MeasurementHost(RuntimeEnvironment.getApplication());
    private final MeasurementFacade facade = new MeasurementFacade(host);
    private final ServiceClient client = host.serviceClient();
    private final RemoteMeasurementService service = new RemoteMeasurementService();
    /**
     * Built without an instance id; it is passed to the service when the tests read back its
     * conditional properties.
     */
    private final AppInfo app = new AppInfo(host.context.getPackageName(), null);

    @Before
    public void startHostAndServeBinding() {
        host.start();
        // Registers the service for exactly the intent that ServiceClient.reconnect builds, so
        // binding succeeds inside the test.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("app.measurement.START").setPackage(app.packageName), new ComponentName("p", "c"), service);
    }

    // Runs task on the worker, then lets a binding connect.
    private void onWorker(Runnable task) throws Exception {
        // Waits for the task; any bind it started is delivered on the main looper, so idling that
        // looper runs onServiceConnected.
        host.worker.submit(task).get();
        shadowOf(Looper.getMainLooper()).idle();
        // onServiceConnected only queues connected on the worker, and the worker is a single
        // thread, so an empty task submitted afterward waits until connected has finished.
        host.worker.submit(() -> { }).get();
    }

    private void clear(String name, String expiredEventName) throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putString("expired_event_name", expiredEventName);
        // Runs the bundle's task on the worker; a failure inside it comes back from Future.get as
        // an ExecutionException that wraps the cause.
        onWorker(new DispatchTask(facade, bundle));
    }

    @Test
    public void serviceAnswersTheReceiver() throws Exception {
        clear("prop", "expired");
        AppMeasurementDynamiteService dynamite = new AppMeasurementDynamiteService();
        dynamite.host = host;
        List<Object> answers = new ArrayList<>();
        // The receiver collects each answer; the assertion expects exactly one answer, equal to
        // the service's current property list.
        onWorker(new DispatchTask(2, (AnswerReceiver) answers::add, dynamite));
        assertEquals(List.of(service.getConditionalProperties(app)), answers);
    }

    @Test
    public void conditionalPropertyClearedOnService() throws Exception {
        clear("prop", "expired");
        // The first property the service holds must be the one clear sent, with both names carried
        // through.
        ConditionalProperty sent = service.getConditionalProperties(app).get(0);
        assertEquals("prop", sent.property.name);
        assertEquals("expired", sent.expiredEvent.name);
    }

    @Test
    public void clearingRules() throws Exception {
        // An empty name fails inside the worker task, so the IllegalArgumentException arrives as
        // the cause of the exception that get throws.
        assertTrue(assertThrows(Exception.class, () -> clear("", null)).getCause() instanceof IllegalArgumentException);
        // Run directly on the test thread instead of the worker, the task must throw
        // IllegalStateException.
        assertThrows(IllegalStateException.class, () -> new DispatchTask(facade, new Bundle()).run());
        // An expired event name that fails the name pattern must not make clear throw.
        clear("prop", "1 bad");
        host.enabled = false;
        clear("prop", "expired");
        // With measurement disabled as well, nothing may reach the service, so its list stays
        // empty after all three calls.
        assertTrue(service.getConditionalProperties(app).isEmpty());
        // Exactly one warning must be logged across these calls.
        assertEquals(1, ShadowLog.getLogsForTag("Measurement").size());
    }

    @Test
    public void measurementTurnedOff() {
        // Run directly on the test thread, a DispatchTask of facade and false must leave isEnabled
        // false.
        new DispatchTask(facade, false).run();
        assertFalse(host.isEnabled());
    }

    @Test
    public void keyChangeInvalidatesOnlyAfterAnotherKey() {
        String id = host.identity().instanceId();
        // Setting the first key, with none set before, must keep the current instance id.
        new DispatchTask(5, facade, "a").run();
        assertSame(id, host.identity().instanceId());
        new DispatchTask(5, facade, "b").run();
        // id is read after b is set, so only the following change from b to null is measured.
        id = host.identity().instanceId();
        new DispatchTask(5, facade, null).run();
        // Changing away from an earlier key must give a fresh instance id.
        assertNotEquals(id, host.identity().instanceId());
    }

    @Test
    public void disconnectionDropsTheConnection() throws Exception {
        // The connection is set by hand, so this test needs no binding.
        client.connection = service;
        // onServiceDisconnected queues its work on the worker, and the empty task in onWorker
        // waits for it to finish.
        onWorker(() -> new ServiceConnectionHandler(client).onServiceDisconnected(new ComponentName("p", "c")));
        assertNull(client.connection);
        // The logged warning must end with the ComponentName's string form, ComponentInfo{p/c}.
        assertTrue(ShadowLog.getLogsForTag("Measurement").get(0).msg.endsWith("ComponentInfo{p/c}"));
    }

    @Test
    public void failedConnectionReconnectsAtOnceOrAfterDelay() throws Exception {
        ServiceConnectionHandler handler = new ServiceConnectionHandler(client);
        // Status 1 must make the handler bind again at once; idling the main looper inside
        // onWorker delivers that binding.
        onWorker(new DispatchTask(handler, new ResultStatus(1)));
        assertSame(service, client.connection);
        // Status 7777 must leave the client unconnected and schedule a retry instead.
        onWorker(new DispatchTask(handler, new ResultStatus(7777)));
        assertNull(client.connection);
        // The retry is the head of reconnectExecutor's queue, which the test expects to be a
        // ScheduledThreadPoolExecutor.
        ScheduledFuture<?> retry = (ScheduledFuture<?>) ((ScheduledThreadPoolExecutor) client.reconnectExecutor).getQueue().peek();
        // More than 59000 ms left shows the delay is close to the 60000 ms RECONNECT_DELAY
        // default.
        assertTrue(retry.getDelay(TimeUnit.MILLISECONDS) > 59000);
        // Running the scheduled retry directly on the worker skips the wait, and it must connect
        // the service.
        onWorker((Runnable) retry);
        assertSame(service, client.connection);
        // Stops the retry executor, so no scheduler thread outlives the test.
        client.reconnectExecutor.shutdownNow();
    }
}
