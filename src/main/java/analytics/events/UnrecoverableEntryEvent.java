/*
 * Singleton analytics event with no properties that reports the name UNRECOVERABLE_ENTRY through
 * getName.
 */
package analytics.events;

import analytics.core.TrackingEvent;

public final class UnrecoverableEntryEvent implements TrackingEvent {
    public static final UnrecoverableEntryEvent INSTANCE = new UnrecoverableEntryEvent();
    private static final String eventName = "UNRECOVERABLE_ENTRY";

    /**
     * Private so that INSTANCE stays the only instance.
     */
    private UnrecoverableEntryEvent() {
    }

    @Override
    public String getName() {
        return eventName;
    }
}
