/*
 * Singleton analytics event with no properties that reports the name ADD_NEW_ACCOUNT through
 * getName.
 */
package analytics.events;

import analytics.core.TrackingEvent;

public final class AddNewAccountEvent implements TrackingEvent {
    public static final AddNewAccountEvent INSTANCE = new AddNewAccountEvent();
    private static final String eventName = "ADD_NEW_ACCOUNT";

    /**
     * Private so that INSTANCE stays the only instance.
     */
    private AddNewAccountEvent() {
    }

    @Override
    public String getName() {
        return eventName;
    }
}
