/*
 * Singleton analytics event with no properties that reports the name SWITCHING_ACCOUNT through
 * getName.
 */
package analytics.events;

import analytics.core.TrackingEvent;

public final class SwitchingAccountEvent implements TrackingEvent {
    public static final SwitchingAccountEvent INSTANCE = new SwitchingAccountEvent();
    private static final String eventName = "SWITCHING_ACCOUNT";

    /**
     * Private so that INSTANCE stays the only instance.
     */
    private SwitchingAccountEvent() {
    }

    @Override
    public String getName() {
        return eventName;
    }
}
