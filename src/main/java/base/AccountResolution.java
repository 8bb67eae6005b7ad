package base;

import android.os.IBinder;

import status.ResultStatus;

public final class AccountResolution {
    public final ResultStatus status;
    public final IBinder accessorBinder;

    public AccountResolution(ResultStatus status, IBinder accessorBinder) {
        this.status = status;
        this.accessorBinder = accessorBinder;
    }
}
