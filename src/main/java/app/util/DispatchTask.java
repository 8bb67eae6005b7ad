/*
 * A single Runnable carries an int kind and two untyped slots, and run() switches on kind and
 * casts first and second to whatever that branch expects. Whoever builds it must pair each kind
 * with matching objects, or the casts throw ClassCastException. The branches cover several jobs:
 * finishing a scale request from a completed future, forwarding a future's outcome to a chained
 * future, and measurement service calls and reconnects. Others run task continuations, failure
 * listeners and callables, drain a reference queue, step a serial runner, bind a messenger and
 * handle a sign-in response. The typed constructors fix kind and check their collaborators for
 * null.
 */
package app.util;

import android.content.ComponentName;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.internal.measurement.AnswerReceiver;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import java.lang.ref.ReferenceQueue;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import api.ClientCallbacks;
import base.AccountAccessor;
import base.AccountAccessorProxy;
import base.AccountResolution;
import base.Checks;
import base.ValueNode;
import common.TaskRunnable;
import coordination.SignInCoordinator;
import futures.ChainedFuture;
import futures.CompleterFuture;
import futures.FutureResults;
import ipc.MessengerWrapper;
import listenable.ListenableResult;
import measurement.AppIdentity;
import measurement.AppInfo;
import measurement.ConditionalProperty;
import measurement.EventFactory;
import measurement.EventRecord;
import measurement.Flags;
import measurement.Logger;
import measurement.MeasurementFacade;
import measurement.MeasurementHost;
import measurement.PropertyValue;
import measurement.ServiceClient;
import measurement.ServiceConnectionHandler;
import measurement.ServiceTask;
import messenger.ConnectionTask;
import messenger.MessengerConnection;
import references.TrackedReference;
import serial.SerialRunner;
import signin.SignInResponse;
import sink.ResultSink;
import status.ResultStatus;
import tasks.BaseTask;
import tasks.CompletableTask;
import tasks.ContinuationStep;
import tasks.FailureDispatch;
import tasks.FailureListener;
import tasks.WrappedTaskException;

public final class DispatchTask implements Runnable {
    /**
     * Selects the branch taken by run() and toString(); any value outside 0 to 13 falls to the
     * sign-in branch.
     */
    public final int kind;
    /**
     * Meaning depends on kind, for example a ValueFuture for kind 0, a Bundle for kind 3 or a
     * SignInResponse for the default branch.
     */
    public final Object first;
    public final Object second;

    /**
     * General constructor; nothing checks that kind matches the runtime types of first and second.
     */
    public DispatchTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                Throwable failure = null;
                // A stored FailureValue short-circuits the wait below, and its cause goes straight
                // to the request's fail.
                Object value = ((ValueFuture) first).value;
                if (value instanceof FailureValue) {
                    failure = ((FailureValue) value).cause;
                }
                if (failure == null) {
                    Object result;
                    try {
                        ResultFuture future = (ValueFuture) first;
                        // The future must already be complete, so the loop below never blocks
                        // waiting for a result.
                        if (!future.isDone()) {
                            throw new IllegalStateException(MessageFormatter.format("Future was expected to be done: %s", future));
                        }
                        // Waits through interrupts and restores the interrupt flag afterwards.
                        boolean interrupted = false;
                        while (true) {
                            try {
                                result = future.get();
                            } catch (InterruptedException e) {
                                interrupted = true;
                                continue;
                            } catch (Throwable t) {
                                if (interrupted) {
                                    Thread.currentThread().interrupt();
                                }
                                throw t;
                            }
                            if (interrupted) {
                                Thread.currentThread().interrupt();
                            }
                            break;
                        }
                    } catch (ExecutionException e) {
                        ((ScaleRequest) second).fail(e.getCause());
                        return;
                    } catch (Throwable t) {
                        ((ScaleRequest) second).fail(t);
                        return;
                    }
                    ScaleRequest request = (ScaleRequest) second;
                    Float scale = (Float) result;
                    // Only scales of at least 1.0 are stored and applied; for example 0.5 skips
                    // both, but pending is still cleared below.
                    if (scale >= 1.0F) {
                        ScaleController controller = request.controller;
                        // Scale is written and refreshed under the controller's lock; apply runs
                        // after the lock is released.
                        synchronized (controller.lock) {
                            controller.scale = scale;
                            controller.refresh(false);
                        }
                        request.controller.apply(request.target, request.origin, scale, request.listener);
                    }
                    // Clearing pending on both paths lets the controller accept a new scale
                    // request afterwards.
                    request.controller.pending.set(false);
                } else {
                    ((ScaleRequest) second).fail(failure);
                }
                return;
            }
            case 1: {
                try {
                    CompleterFuture future = (ChainedFuture) second;
                    // getDone expects first to be finished; its value goes to the sink only when
                    // one is attached.
                    Object result = FutureResults.getDone((ListenableResult) first);
                    ResultSink sink = future.resultSink;
                    if (sink != null) {
                        sink.deliver(result);
                    }
                } catch (CancellationException cex) {
                    ((ChainedFuture) second).cancel(false);
                } catch (ExecutionException e2) {
                    CompleterFuture future = (ChainedFuture) second;
                    Throwable cause = e2.getCause();
                    ResultSink sink = future.resultSink;
                    if (sink != null) {
                        sink.deliverFailure(cause);
                    }
                } finally {
                    ((ChainedFuture) second).inputFuture = null;
                }
                return;
            }
            case 2: {
                ServiceClient client = ((AppMeasurementDynamiteService) second).host.serviceClient();
                // Thread and initialisation checks come first, so the app info is built only from
                // a ready client.
                client.checkThread();
                client.checkInitialized();
                AppInfo appInfo = client.buildAppInfo(false);
                client.runOnService(new ServiceTask(client, appInfo,
                        (AnswerReceiver) first, 6));
                return;
            }
            case 3: {
                MeasurementFacade facade = (MeasurementFacade) second;
                facade.checkThread();
                facade.checkInitialized();
                Bundle bundle = (Bundle) first;
                String name = bundle.getString("name");
                // A missing or empty name fails here, before the enabled check, so nothing is
                // logged for such a bundle.
                Checks.checkNotEmpty(name);
                MeasurementHost host = facade.host;
                if (!host.isEnabled()) {
                    Logger logger = host.logger;
                    MeasurementHost.ensureActive(logger);
                    logger.warnings.log("Conditional property not cleared since app measurement is disabled");
                } else {
                    // The property has no value, and the same creation_timestamp feeds both the
                    // expiry event and the conditional property.
                    PropertyValue property = new PropertyValue(0L, null, name, "");
                    EventRecord expiredEvent;
                    try {
                        EventFactory eventFactory = host.eventFactory;
                        MeasurementHost.ensureCreated(eventFactory);
                        expiredEvent = eventFactory.createEvent(bundle.getString("expired_event_name"),
                                bundle.getBundle("expired_event_params"), "", bundle.getLong("creation_timestamp"), true);
                    } catch (IllegalArgumentException e) {
                        return;
                    }
                    ConditionalProperty conditional = new ConditionalProperty(bundle.getString("app_id"), "", property,
                            bundle.getLong("creation_timestamp"), bundle.getBoolean("active"),
                            bundle.getString("trigger_event_name"), null, bundle.getLong("trigger_timeout"), null,
                            bundle.getLong("time_to_live"), expiredEvent);
                    host.serviceClient().sendConditionalProperty(conditional);
                }
                return;
            }
            case 4: {
                MeasurementFacade facade = (MeasurementFacade) second;
                Boolean enabled = (Boolean) first;
                facade.applyEnabled(enabled, true);
                return;
            }
            case 5: {
                MeasurementHost host = ((MeasurementFacade) first).host;
                AppIdentity identity = host.identity();
                String previous = identity.currentKey;
                String key = (String) second;
                // Only a change from a non-null key counts; null to "a" stores silently, while "a"
                // to "b" or "a" to null invalidates.
                boolean changed = previous != null && !previous.equals(key);
                identity.currentKey = key;
                if (changed) {
                    // Invalidation follows the assignment, so the identity already holds the new
                    // key when it runs.
                    host.identity().invalidate();
                }
                return;
            }
            case 6: {
                ServiceConnectionHandler handler = (ServiceConnectionHandler) second;
                ComponentName componentName = (ComponentName) first;
                handler.client.handleDisconnected(componentName);
                return;
            }
            case 7: {
                ServiceClient client = ((ServiceConnectionHandler) second).client;
                // The old connection is dropped before either reconnect path runs.
                client.connection = null;
                // Only this status code takes the delayed path; every other code reconnects at
                // once.
                if (((ResultStatus) first).code == 7777) {
                    // The one-thread scheduler is created lazily and then reused for later delayed
                    // reconnects.
                    if (client.reconnectExecutor == null) {
                        client.reconnectExecutor = Executors.newScheduledThreadPool(1);
                    }
                    // The delay in milliseconds comes from the RECONNECT_DELAY flag, and this task
                    // is handed to a TaskRunnable of kind 12.
                    client.reconnectExecutor.schedule(new TaskRunnable(12, this),
                            ((Long) Flags.RECONNECT_DELAY.get(null)).longValue(), TimeUnit.MILLISECONDS);
                } else {
                    client.reconnect();
                }
                return;
            }
            case 8: {
                ContinuationStep step = (ContinuationStep) second;
                BaseTask task = (BaseTask) first;
                // A cancelled source cancels the target without running the continuation.
                if (((CompletableTask) task).cancelled) {
                    step.target.cancel();
                    return;
                }
                Object result;
                try {
                    result = step.continuation.apply(task);
                } catch (WrappedTaskException wrapped) {
                    // A WrappedTaskException whose cause is an Exception is unwrapped; otherwise
                    // the wrapper itself becomes the failure.
                    if (wrapped.getCause() instanceof Exception) {
                        step.target.fail((Exception) wrapped.getCause());
                        return;
                    }
                    step.target.fail(wrapped);
                    return;
                } catch (Exception ex) {
                    step.target.fail(ex);
                    return;
                }
                // succeed is reached only when the continuation returned normally; Errors it
                // throws are not caught here.
                step.target.succeed(result);
                return;
            }
            case 9: {
                FailureDispatch dispatch = (FailureDispatch) second;
                // The listener is read and called under the lock, so clearing it under the same
                // lock stops any later callbacks.
                synchronized (dispatch.lock) {
                    FailureListener listener = dispatch.listener;
                    if (listener != null) {
                        BaseTask task = (BaseTask) first;
                        Exception exception = task.failure();
                        // A task reaching this branch is expected to hold a failure; a null one
                        // fails the check.
                        Checks.checkNotNull(exception);
                        listener.onFailure(exception);
                    }
                }
                return;
            }
            case 10: {
                CompletableTask task = (CompletableTask) first;
                try {
                    task.succeed(((Callable) second).call());
                } catch (Exception e) {
                    task.fail(e);
                } catch (Throwable t) {
                    // Non-Exception throwables are wrapped in RuntimeException before being passed
                    // to fail, so the task still completes.
                    task.fail(new RuntimeException(t));
                }
                return;
            }
            case 11: {
                // Drains collected references while any are still tracked.
                ReferenceQueue queue = (ReferenceQueue) first;
                while (!((Set) second).isEmpty()) {
                    try {
                        // remove blocks until a reference is enqueued; an interrupt is swallowed
                        // and the loop checks the set again.
                        TrackedReference reference = (TrackedReference) queue.remove();
                        // References already removed from their registry are skipped, so each one
                        // is cleared at most once.
                        if (!reference.registry.remove(reference)) {
                            continue;
                        }
                        reference.clear();
                        // Throws NullPointerException if the reference has no owner.
                        reference.owner.getClass();
                    } catch (InterruptedException e) {
                    }
                }
                return;
            }
            case 12: {
                SerialRunner runner = (SerialRunner) first;
                // getAndSet claims the runner for this thread, and the check fails if another
                // thread already holds it.
                Checks.checkState(runner.runningThread.getAndSet(Thread.currentThread()) == null);
                Runnable runnable = (Runnable) second;
                try {
                    runnable.run();
                } catch (Throwable t) {
                    // Even when the task throws, the runner is released and the next task
                    // scheduled; a failure there is attached as suppressed to the original
                    // throwable.
                    try {
                        runner.runningThread.set(null);
                        runner.scheduleNext();
                    } catch (Throwable suppressed) {
                        t.addSuppressed(suppressed);
                    }
                    throw t;
                }
                runner.runningThread.set(null);
                runner.scheduleNext();
                return;
            }
            case 13: {
                MessengerConnection connection = (MessengerConnection) first;
                IBinder iBinder = (IBinder) second;
                // Holding the connection's monitor keeps the state, messenger and fail calls
                // together with other code that locks the connection.
                synchronized (connection) {
                    if (iBinder == null) {
                        connection.fail("Null service connection");
                    } else {
                        try {
                            // Wrapping the binder can throw RemoteException, which fails the
                            // connection before the state changes.
                            connection.messenger = new MessengerWrapper(iBinder);
                        } catch (RemoteException e) {
                            connection.fail(e.getMessage());
                            return;
                        }
                        // The state is set before the follow-up task is queued on the owner's
                        // executor.
                        connection.state = 2;
                        connection.owner.executor.execute(new ConnectionTask(connection, 0));
                    }
                }
                return;
            }
            default: {
                SignInResponse response = (SignInResponse) first;
                ResultStatus status = response.status;
                // A non-zero top-level status skips account resolution and reports that status
                // directly.
                boolean succeeded = status.code == 0;
                SignInCoordinator coordinator = (SignInCoordinator) second;
                if (succeeded) {
                    AccountResolution resolution = response.resolution;
                    Checks.checkNotNull(resolution);
                    ResultStatus resolutionStatus = resolution.status;
                    // Sign-in succeeded but account resolution did not, so the resolution's status
                    // is reported and the client disconnected early.
                    if (resolutionStatus.code != 0) {
                        String description = String.valueOf(resolutionStatus);
                        Exception trace = new Exception();
                        Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(description),
                                trace);
                        coordinator.callbacks.onConnectionFailed(resolutionStatus);
                        coordinator.client.disconnect();
                        return;
                    }
                    ClientCallbacks callbacks = coordinator.callbacks;
                    AccountAccessor accessor = null;
                    IBinder binder = resolution.accessorBinder;
                    if (binder != null) {
                        // An in-process implementation is used directly; otherwise the binder is
                        // wrapped in a proxy for that interface name.
                        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                        if (localInterface instanceof AccountAccessor) {
                            accessor = (AccountAccessor) localInterface;
                        } else {
                            accessor = new AccountAccessorProxy(binder, "com.google.android.gms.common.internal.IAccountAccessor", 1);
                        }
                    }
                    // Throws NullPointerException if the coordinator has no callbacks.
                    callbacks.getClass();
                    Set scopes;
                    // The accessor and scopes are stored together, and access is requested right
                    // away only if the callbacks are already connected.
                    if (accessor != null && (scopes = coordinator.scopes) != null) {
                        callbacks.accessor = accessor;
                        callbacks.grantedScopes = scopes;
                        if (callbacks.connected) {
                            callbacks.client.requestAccess(accessor, scopes);
                        }
                    } else {
                        Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                        // A missing accessor or missing scopes is reported as a failure with a new
                        // status of code 4.
                        callbacks.onConnectionFailed(new ResultStatus(4));
                    }
                } else {
                    coordinator.callbacks.onConnectionFailed(status);
                }
                // Every path through this branch except the early return above reaches this
                // disconnect.
                coordinator.client.disconnect();
                return;
            }
        }
    }

    @Override
    public String toString() {
        // Only kind 0 gets a custom description, built from the scale request; every other kind
        // uses Object's default.
        switch (kind) {
            case 0: {
                DescriptionBuilder builder = new DescriptionBuilder(DispatchTask.class.getSimpleName());
                ValueNode node = new ValueNode(24, false);
                ((ValueNode) builder.tail).next = node;
                builder.tail = node;
                node.value = (ScaleRequest) second;
                return builder.toString();
            }
            default:
                return super.toString();
        }
    }

    /**
     * Takes second before first; the boolean is not read.
     */
    public DispatchTask(Object second, Object first, int kind, boolean ignored) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }

    /**
     * requireNonNull runs before second is assigned, so a null facade throws and no task is
     * created.
     */
    public DispatchTask(MeasurementFacade facade, Bundle bundle) {
        kind = 3;
        first = bundle;
        Objects.requireNonNull(facade);
        second = facade;
    }

    public DispatchTask(MeasurementFacade facade, Boolean enabled) {
        kind = 4;
        first = enabled;
        Objects.requireNonNull(facade);
        second = facade;
    }

    public DispatchTask(ServiceConnectionHandler handler, ResultStatus status) {
        kind = 7;
        first = status;
        Objects.requireNonNull(handler);
        second = handler;
    }
}
