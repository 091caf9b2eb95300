/*
 * Singleton analytics event with no properties that reports the name LOGOUT_ACCOUNT through
 * getName.
 */
package analytics.events;

import analytics.core.TrackingEvent;

public final class LogoutAccountEvent implements TrackingEvent {
    public static final LogoutAccountEvent INSTANCE = new LogoutAccountEvent();
    private static final String eventName = "LOGOUT_ACCOUNT";

    /**
     * Private so that INSTANCE stays the only instance.
     */
    private LogoutAccountEvent() {
    }

    @Override
    public String getName() {
        return eventName;
    }
}
