/*
 * Bundles a controller, target view, pivot origin and listener for one scale operation; fail
 * passes the error to the listener with a null scale.
 */
package app.util;

import android.graphics.PointF;
import android.view.View;

import java.util.function.BiConsumer;

public final class ScaleRequest {
    public ScaleController controller;
    public View target;
    public PointF origin;
    public BiConsumer<Float, Throwable> listener;

    public void fail(Throwable failure) {
        listener.accept(null, failure);
    }
}
