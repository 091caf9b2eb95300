/*
 * Analytics event named VIEW_PROFILE with one property that records whether the viewed profile is
 * activated. The flag is kept as a primitive and boxed each time getValue is called.
 */
package analytics.events;

import kotlin.collections.CollectionsKt;
import analytics.core.AnalyticsEvent;
import analytics2.EventProperty;

import java.util.List;

public final class ViewProfileEvent implements AnalyticsEvent {
    private final String eventName;
    private final List<EventProperty> properties;

    public static final class IsActivatedProperty implements EventProperty {
        private final boolean isActivated;
        private final String propertyKey;

        /**
         * Keyed is_activated; the value is fixed at construction.
         */
        public IsActivatedProperty(boolean isActivated) {
            this.isActivated = isActivated;
            this.propertyKey = "is_activated";
        }

        @Override
        public String getKey() {
            return this.propertyKey;
        }

        @Override
        public Boolean getValue() {
            return Boolean.valueOf(this.isActivated);
        }
    }

    public ViewProfileEvent(boolean isActivated) {
        this.eventName = "VIEW_PROFILE";
        // Single-element list; viewing an activated profile reports is_activated=true.
        this.properties = CollectionsKt.listOf(new IsActivatedProperty(isActivated));
    }

    @Override
    public List<EventProperty> getProperties() {
        return this.properties;
    }

    @Override
    public String getName() {
        return this.eventName;
    }
}
