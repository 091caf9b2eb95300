/*
 * Singleton analytics event with no properties that reports the name NOTIFICATION_CENTRE_CLEAR_ALL
 * through getName.
 */
package analytics.events;

import analytics.core.TrackingEvent;

public final class NotificationCentreClearAllEvent implements TrackingEvent {
    public static final NotificationCentreClearAllEvent INSTANCE = new NotificationCentreClearAllEvent();
    private static final String eventName = "NOTIFICATION_CENTRE_CLEAR_ALL";

    /**
     * Private so that INSTANCE stays the only instance.
     */
    private NotificationCentreClearAllEvent() {
    }

    @Override
    public String getName() {
        return eventName;
    }
}
