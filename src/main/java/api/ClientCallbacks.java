/*
 * Keeps one client's connection state; onConnectionFailed only records the given status in failure
 * and leaves connected and the other fields as they are.
 */
package api;

import java.util.Set;

import base.AccountAccessor;
import clients.ApiClient;
import status.ResultStatus;

public final class ClientCallbacks {
    public ApiClient client;
    public AccountAccessor accessor;
    public Set<String> grantedScopes;
    public boolean connected;
    public ResultStatus failure;

    public void onConnectionFailed(ResultStatus status) {
        failure = status;
    }
}
