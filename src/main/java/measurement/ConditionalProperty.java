/*
 * An immutable record of a conditional property for an app: its PropertyValue, creation time,
 * active flag, trigger event name, and three EventRecords with their timeouts for triggering,
 * timing out and expiring.
 */
package measurement;

public final class ConditionalProperty {
    public final String appId;
    public final String origin;
    public final PropertyValue property;
    public final long creationTimestamp;
    public final boolean active;
    public final String triggerEventName;
    public final EventRecord triggeredEvent;
    public final long triggerTimeout;
    public final EventRecord timedOutEvent;
    public final long timeToLive;
    public final EventRecord expiredEvent;

    /**
     * Each argument is stored as given, with no null checks or copies, so the Bundles inside the
     * event records stay shared with the caller.
     */
    public ConditionalProperty(String appId, String origin, PropertyValue property, long creationTimestamp,
            boolean active, String triggerEventName, EventRecord triggeredEvent, long triggerTimeout,
            EventRecord timedOutEvent, long timeToLive, EventRecord expiredEvent) {
        this.appId = appId;
        this.origin = origin;
        this.property = property;
        this.creationTimestamp = creationTimestamp;
        this.active = active;
        this.triggerEventName = triggerEventName;
        this.triggeredEvent = triggeredEvent;
        this.triggerTimeout = triggerTimeout;
        this.timedOutEvent = timedOutEvent;
        this.timeToLive = timeToLive;
        this.expiredEvent = expiredEvent;
    }
}
