/*
 * Prints the results of three jobs so they can be read by eye: a request's provider applied to 1,
 * a string pair written to a Parcel and read back, and a kind 10 DispatchTask run with a task and
 * a callable that returns 42.
 */
package app.util;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tasks.CompletableTask;

// Not a test: calls a few jobs as an app would and prints what they give.
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() {
        System.out.println("createRequest mask 6: " + RequestFactory.createRequest("load", null, null, 6).provider.apply(1));
        StringPairParcel pair = new StringPairParcel();
        pair.first = "hello";
        pair.second = "world";
        Parcel parcel = Parcel.obtain();
        pair.writeToParcel(parcel, 0);
        // Writing leaves the position at the end of the data, so the parcel is rewound to 0 before
        // the creator reads it.
        parcel.setDataPosition(0);
        StringPairParcel read = StringPairParcel.CREATOR.createFromParcel(parcel);
        System.out.println("StringPairParcel read back: " + read.first + " " + read.second);
        CompletableTask task = new CompletableTask();
        new DispatchTask(10, task, (java.util.concurrent.Callable<Object>) () -> 6 * 7).run();
        // The printed value is whatever the DispatchTask stored in the task's result field.
        System.out.println("DispatchTask kind 10: " + task.result);
    }
}
