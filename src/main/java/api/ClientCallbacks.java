package api;

import java.util.Set;

import base.AccountAccessor;
import clients.ApiClient;
import status.ResultStatus;

public final class ClientCallbacks {
    public final ApiClient client;
    public AccountAccessor accessor;
    public Set<String> grantedScopes;
    public boolean connected;
    public ResultStatus failure;

    public ClientCallbacks(ApiClient client) {
        this.client = client;
    }

    public void onConnectionFailed(ResultStatus status) {
        failure = status;
    }
}
