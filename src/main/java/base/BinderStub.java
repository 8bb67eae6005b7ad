package base;

import android.os.Binder;

public abstract class BinderStub extends Binder {
    public static final int code = FIRST_CALL_TRANSACTION;
}
