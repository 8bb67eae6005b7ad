/*
 * Records the accessor and scopes of the latest access request, replacing earlier ones, and a flag
 * that disconnect sets.
 */
package clients;

import java.util.Set;

import base.AccountAccessor;

public final class ApiClient {
    public AccountAccessor accessor;
    public Set<String> scopes;
    public boolean disconnected;

    public void requestAccess(AccountAccessor accessor, Set<String> scopes) {
        this.accessor = accessor;
        this.scopes = scopes;
    }

    public void disconnect() {
        disconnected = true;
    }
}
