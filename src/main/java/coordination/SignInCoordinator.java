package coordination;

import java.util.Set;

import api.ClientCallbacks;
import clients.ApiClient;

public final class SignInCoordinator {
    public final ClientCallbacks callbacks;
    public final ApiClient client;
    public final Set<String> scopes;

    public SignInCoordinator(ClientCallbacks callbacks, ApiClient client, Set<String> scopes) {
        this.callbacks = callbacks;
        this.client = client;
        this.scopes = scopes;
    }
}
