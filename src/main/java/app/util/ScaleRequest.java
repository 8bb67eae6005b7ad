package app.util;

import android.graphics.PointF;
import android.view.View;

import java.util.function.BiConsumer;

// A scale to apply to target about origin; the listener gets the scale, or the failure.
public final class ScaleRequest {
    public final ScaleController controller;
    public final View target;
    public final PointF origin;
    public final BiConsumer<Float, Throwable> listener;

    public ScaleRequest(ScaleController controller, View target, PointF origin, BiConsumer<Float, Throwable> listener) {
        this.controller = controller;
        this.target = target;
        this.origin = origin;
        this.listener = listener;
    }

    public void fail(Throwable failure) {
        listener.accept(null, failure);
    }
}
