/*
 * Holds a status together with the binder of an account accessor.
 */
package base;

import android.os.IBinder;

import status.ResultStatus;

public final class AccountResolution {
    public ResultStatus status;
    public IBinder accessorBinder;
}
