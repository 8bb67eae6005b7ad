/*
 * Creates a random UUID instance id on first request and keeps it until invalidate clears it, so
 * the next request makes a new one.
 */
package measurement;

import java.util.UUID;

public final class AppIdentity {
    public String currentKey;
    private String instanceId;

    public String instanceId() {
        if (instanceId == null) {
            instanceId = UUID.randomUUID().toString();
        }
        return instanceId;
    }

    public void invalidate() {
        instanceId = null;
    }
}
