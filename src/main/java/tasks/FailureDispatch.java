/*
 * Holds a failure listener together with a lock object.
 */
package tasks;

public final class FailureDispatch {
    public final Object lock = new Object();
    public FailureListener listener;
}
