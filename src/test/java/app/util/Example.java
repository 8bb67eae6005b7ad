package app.util;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import store.StoreDelegate;
import tasks.CompletableTask;

// Not a test: calls a few jobs as an app would and prints what they return (README: how to run it).
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() {
        StoreDelegate request = RequestFactory.createRequest("loadUser", null, null, 6);
        System.out.println("createRequest(mask 6): " + request.name + ", provider gives " + request.provider.apply(1));

        StringPairParcel pair = new StringPairParcel();
        pair.first = "hello";
        pair.second = "world";
        Parcel parcel = Parcel.obtain();
        pair.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        StringPairParcel read = StringPairParcel.CREATOR.createFromParcel(parcel);
        System.out.println("StringPairParcel back: " + read.first + " " + read.second);

        CompletableTask task = new CompletableTask();
        new DispatchTask(10, task, (java.util.concurrent.Callable<Object>) () -> 6 * 7).run();
        System.out.println("DispatchTask kind 10 result: " + task.result);
    }
}
