/*
 * An immutable pair of package name and instance id; the instance id may be null.
 */
package measurement;

public final class AppInfo {
    public final String packageName;
    public final String instanceId;

    public AppInfo(String packageName, String instanceId) {
        this.packageName = packageName;
        this.instanceId = instanceId;
    }
}
