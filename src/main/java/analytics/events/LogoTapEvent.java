/*
 * Analytics event named LOGO_TAPPED with one property that records whether the tap opened the
 * account switcher. The flag is stored as a primitive and boxed on each getValue call.
 */
package analytics.events;

import kotlin.collections.CollectionsKt;
import analytics.core.AnalyticsEvent;
import analytics2.EventProperty;

import java.util.List;

public final class LogoTapEvent implements AnalyticsEvent {
    private final String eventName;
    private final List<EventProperty> properties;

    public static final class AccountSwitcherOpenedProperty implements EventProperty {
        private final String propertyKey;
        private final boolean value;

        /**
         * Keyed did_open_account_switcher; the value is fixed at construction.
         */
        public AccountSwitcherOpenedProperty(boolean didOpenAccountSwitcher) {
            this.value = didOpenAccountSwitcher;
            this.propertyKey = "did_open_account_switcher";
        }

        @Override
        public String getKey() {
            return this.propertyKey;
        }

        @Override
        public Boolean getValue() {
            return Boolean.valueOf(this.value);
        }
    }

    public LogoTapEvent(boolean didOpenAccountSwitcher) {
        this.eventName = "LOGO_TAPPED";
        // Single-element list; a tap that opened the switcher reports
        // did_open_account_switcher=true.
        this.properties = CollectionsKt.listOf(new AccountSwitcherOpenedProperty(didOpenAccountSwitcher));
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
