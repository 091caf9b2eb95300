/*
 * Singleton analytics event with no properties that reports the name USER_FORCE_LOGGED_OUT through
 * getName.
 */
package analytics.events;

import analytics.core.TrackingEvent;

public final class UserForceLoggedOutEvent implements TrackingEvent {
    public static final UserForceLoggedOutEvent INSTANCE = new UserForceLoggedOutEvent();
    private static final String eventName = "USER_FORCE_LOGGED_OUT";

    /**
     * Private so that INSTANCE stays the only instance.
     */
    private UserForceLoggedOutEvent() {
    }

    @Override
    public String getName() {
        return eventName;
    }
}
