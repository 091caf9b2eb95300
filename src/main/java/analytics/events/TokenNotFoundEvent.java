/*
 * Singleton analytics event with no properties that reports the name TOKEN_NOT_FOUND through
 * getName.
 */
package analytics.events;

import analytics.core.TrackingEvent;

public final class TokenNotFoundEvent implements TrackingEvent {
    public static final TokenNotFoundEvent INSTANCE = new TokenNotFoundEvent();
    private static final String eventName = "TOKEN_NOT_FOUND";

    /**
     * Private so that INSTANCE stays the only instance.
     */
    private TokenNotFoundEvent() {
    }

    @Override
    public String getName() {
        return eventName;
    }
}
