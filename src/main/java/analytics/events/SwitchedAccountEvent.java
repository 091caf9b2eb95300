/*
 * Singleton analytics event with no properties that reports the name SWITCHED_ACCOUNT through
 * getName.
 */
package analytics.events;

import analytics.core.TrackingEvent;

public final class SwitchedAccountEvent implements TrackingEvent {
    public static final SwitchedAccountEvent INSTANCE = new SwitchedAccountEvent();
    private final static String eventName = "SWITCHED_ACCOUNT";

    /**
     * Private so that INSTANCE stays the only instance.
     */
    private SwitchedAccountEvent() {
    }

    @Override
    public String getName() {
        return eventName;
    }
}
