/*
 * Keeps a stored scale with a Matrix that mirrors it, and scales a View about a pivot point,
 * reporting the applied scale to a listener.
 */
package app.util;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.View;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BiConsumer;

public final class ScaleController {
    public final Object lock = new Object();
    public final AtomicBoolean pending = new AtomicBoolean();
    public final Matrix matrix = new Matrix();
    public float scale = 1.0F;

    // The matrix takes the stored scale at once; nothing here animates.
    public void refresh(boolean animate) {
        matrix.setScale(scale, scale);
    }

    /**
     * The pivot is set before the scale, so the view grows or shrinks around origin; the parameter
     * shadows the field, which apply leaves unchanged, and the listener gets the scale with a null
     * error.
     */
    public void apply(View target, PointF origin, float scale, BiConsumer<Float, Throwable> listener) {
        target.setPivotX(origin.x);
        target.setPivotY(origin.y);
        target.setScaleX(scale);
        target.setScaleY(scale);
        listener.accept(scale, null);
    }
}
