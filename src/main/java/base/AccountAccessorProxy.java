/*
 * Wraps a remote IBinder as an AccountAccessor; asBinder returns the same binder that was given to
 * the constructor.
 */
package base;

import android.os.IBinder;

public final class AccountAccessorProxy implements AccountAccessor {
    public final IBinder remote;

    // descriptor and version are not read.
    public AccountAccessorProxy(IBinder remote, String descriptor, int version) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
