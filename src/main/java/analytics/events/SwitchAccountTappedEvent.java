/*
 * Singleton analytics event with no properties that reports the name SWITCH_ACCOUNT_TAPPED through
 * getName.
 */
package analytics.events;

import analytics.core.TrackingEvent;

public final class SwitchAccountTappedEvent implements TrackingEvent {
    public static final SwitchAccountTappedEvent INSTANCE = new SwitchAccountTappedEvent();
    private static final String eventName = "SWITCH_ACCOUNT_TAPPED";

    /**
     * Private so that INSTANCE stays the only instance.
     */
    private SwitchAccountTappedEvent() {
    }

    @Override
    public String getName() {
        return eventName;
    }
}
