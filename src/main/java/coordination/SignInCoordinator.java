/*
 * Holds the callbacks, client and requested scopes of a sign-in flow.
 */
package coordination;

import java.util.Set;

import api.ClientCallbacks;
import clients.ApiClient;

public final class SignInCoordinator {
    public ClientCallbacks callbacks;
    public ApiClient client;
    public Set<String> scopes;
}
