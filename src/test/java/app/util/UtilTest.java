/*
 * Exercises helpers in app.util: the converter registry and the descriptors it registers,
 * StringPairParcel's Parcel round trip, RequestFactory's mask-driven defaults, CombinedContext key
 * removal, and two DispatchTask kinds. Kind 0 takes a scale value from a ValueFuture and applies
 * it to a View through a ScaleRequest, and kind 1 forwards a CompleterFuture's outcome into a
 * ChainedFuture. The scale fixture fields are instance fields, so JUnit rebuilds them for each
 * test and the told list starts empty every time.
 */
package app.util;

import static org.junit.Assert.*;

import android.graphics.PointF;
import android.os.Parcel;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import common.ParcelWriter;
import contexts.CombinedContext;
import contexts.ExecutionContext;
import contexts.InterceptorKey;
import descriptors.DescriptorSupport;
import dispatch.SupervisorElement;
import futures.ChainedFuture;
import futures.CompleterFuture;
import handling.ErrorHandler;
import scheduling.SharedDispatcher;
import store.StoreDelegate;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {
    @Test
    public void registryLoadRegistersTagsOneTwoThree() {
        // The registry is touched before REGISTERED is read so that its loading has already run;
        // the FieldTag values then read back in the order 1, 2, 3.
        assertNotNull(ConverterRegistry.INSTANCE);
        List<Object> tags = new ArrayList<>();
        DescriptorSupport.REGISTERED.forEach(descriptor -> tags.add(((FieldTagValue) descriptor.get(FieldTag.class)).tag));
        assertEquals(List.of(1, 2, 3), tags);
    }

    @Test
    public void encodeRefusesNamingTheType() {
        Exception e = assertThrows(UnsupportedOperationException.class, () -> ConverterRegistry.INSTANCE.encode(7, null));
        assertEquals("No encoder for java.lang.Integer", e.getMessage());
    }

    @Test
    public void pairComesBackAndUnknownFieldIsSkipped() {
        StringPairParcel pair = new StringPairParcel();
        pair.first = "a";
        Parcel parcel = Parcel.obtain();
        pair.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        assertEquals("a", StringPairParcel.CREATOR.createFromParcel(parcel).first);
        parcel.setDataPosition(0);
        // The parcel is overwritten from position 0 with a hand-built header holding field 9,
        // which the creator does not know and must skip, and field 3, which it reads into second;
        // first stays null because no field for it was written.
        int start = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 9, "unknown");
        ParcelWriter.writeString(parcel, 3, "b");
        ParcelWriter.finishHeader(parcel, start);
        parcel.setDataPosition(0);
        StringPairParcel read = StringPairParcel.CREATOR.createFromParcel(parcel);
        assertNull(read.first);
        assertEquals("b", read.second);
    }

    @Test
    public void requestByMaskWithSupervisorAndDispatcherInScope() {
        ErrorHandler listener = new ErrorHandler() { };
        StoreDelegate kept = RequestFactory.createRequest("name", listener, value -> value, 0);
        assertSame(listener, kept.listener);
        assertEquals("value", kept.provider.apply("value"));
        assertTrue(kept.scope.context.get(SupervisorElement.KEY) instanceof SupervisorElement);
        assertSame(SharedDispatcher.INSTANCE, kept.scope.context.get(InterceptorKey.INSTANCE));
        // With mask 6 the listener and provider arguments are replaced: the listener becomes null
        // and the provider returns an empty list whatever it is given, whereas mask 0 keeps both
        // as passed.
        StoreDelegate defaults = RequestFactory.createRequest("name", listener, value -> value, 6);
        assertNull(defaults.listener);
        assertEquals(List.of(), defaults.provider.apply("value"));
        assertThrows(NullPointerException.class, () -> RequestFactory.createRequest(null, null, null, 0));
    }

    @Test
    public void combinedContextMinusKey() {
        SupervisorElement supervisor = new SupervisorElement();
        ExecutionContext both = new CombinedContext(supervisor, SharedDispatcher.INSTANCE);
        // Removing one of two elements returns the remaining element itself rather than a new
        // CombinedContext, and an unknown key returns the same instance unchanged.
        assertSame(SharedDispatcher.INSTANCE, both.minusKey(SupervisorElement.KEY));
        assertSame(both, both.minusKey(new Object()));
        CombinedContext rest = (CombinedContext) new CombinedContext(both, supervisor).minusKey(InterceptorKey.INSTANCE);
        assertNull(rest.get(InterceptorKey.INSTANCE));
    }

    private final List<Object> told = new ArrayList<>();
    private final ScaleController controller = new ScaleController();
    private final View view = new View(RuntimeEnvironment.getApplication());
    private final ScaleRequest request = new ScaleRequest();

    {
        request.controller = controller;
        request.target = view;
        request.origin = new PointF(2, 3);
        // Records the scale when one is given, otherwise the failure, so told shows which path
        // each dispatch took.
        request.listener = (scale, failure) -> told.add(scale != null ? scale : failure);
    }

    private void scale(Object value) {
        ValueFuture future = new ValueFuture();
        future.value = value;
        // Setting pending before each run lets the tests see whether the dispatch cleared it.
        controller.pending.set(true);
        new DispatchTask(0, future, request).run();
    }

    @Test
    public void scaleAppliedFromOneUp() {
        // A scale below 1 clears pending but changes nothing on the view and reaches no listener;
        // 2 is applied to scaleX and reported once.
        scale(0.5F);
        assertFalse(controller.pending.get());
        scale(2F);
        assertEquals(2F, view.getScaleX(), 0);
        assertEquals(List.of(2F), told);
    }

    @Test
    public void failureAndUnfinishedFutureGoToFail() {
        Exception boom = new Exception();
        scale(new FailureValue(boom));
        // A null value leaves the future not done, which is reported as an exception naming the
        // future; in both failure paths pending stays true.
        scale(null);
        assertSame(boom, told.get(0));
        assertTrue(((Exception) told.get(1)).getMessage().startsWith("Future was expected to be done: app.util.ValueFuture@"));
        assertTrue(controller.pending.get());
    }

    @Test
    public void descriptionNamesTheRequest() {
        assertEquals("DispatchTask{" + request + "}", new DispatchTask(0, null, request).toString());
    }

    private static ChainedFuture chain(CompleterFuture input) {
        ChainedFuture output = new ChainedFuture();
        output.inputFuture = input;
        new DispatchTask(1, input, output).run();
        // Every forwarding run must drop the reference to its input future.
        assertNull(output.inputFuture);
        return output;
    }

    @Test
    public void inputForwardedAsValueFailureOrCancellation() throws Exception {
        CompleterFuture input = new CompleterFuture();
        input.resultSink.deliver("value");
        assertEquals("value", chain(input).get());
        Exception boom = new Exception();
        input = new CompleterFuture();
        input.resultSink.deliverFailure(boom);
        assertSame(boom, assertThrows(ExecutionException.class, chain(input)::get).getCause());
        input = new CompleterFuture();
        input.cancel(true);
        assertTrue(chain(input).isCancelled());
    }
}
