package base;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract class BinderStub extends Binder implements IInterface {
    public static final int code = FIRST_CALL_TRANSACTION;

    @Override
    public IBinder asBinder() {
        return this;
    }
}
