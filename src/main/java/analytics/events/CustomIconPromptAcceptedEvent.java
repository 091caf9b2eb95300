/*
 * Analytics event named CUSTOM_ICON_PROMPT_ACCEPTED with no properties; unlike the singleton
 * events, each caller constructs its own instance.
 */
package analytics.events;

import analytics.core.TrackingEvent;

public final class CustomIconPromptAcceptedEvent implements TrackingEvent {
    private final String eventName = "CUSTOM_ICON_PROMPT_ACCEPTED";

    @Override
    public String getName() {
        return this.eventName;
    }
}
