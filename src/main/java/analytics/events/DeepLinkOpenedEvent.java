/*
 * Analytics event named DEEP_LINK_OPENED that carries two properties: a QR code value and the deep
 * link's URL path. The constructor builds both property objects once and stores them in a fixed
 * list, so getProperties returns that same list on every call.
 */
package analytics.events;

import kotlin.collections.CollectionsKt;
import analytics.core.AnalyticsEvent;
import analytics2.EventProperty;
import analytics2.QrCodeProperty;

import java.util.List;

public final class DeepLinkOpenedEvent implements AnalyticsEvent {
    private final String eventName;
    private final List<EventProperty> properties;

    /**
     * Key-value pair recorded under the key url_path that returns the path exactly as it was
     * passed in.
     */
    public static final class DeepLinkUrlPathProperty implements EventProperty {
        private final String propertyKey;
        private final String urlPath;

        public DeepLinkUrlPathProperty(String urlPath) {
            this.urlPath = urlPath;
            this.propertyKey = "url_path";
        }

        @Override
        public String getKey() {
            return this.propertyKey;
        }

        @Override
        public String getValue() {
            return this.urlPath;
        }
    }

    public DeepLinkOpenedEvent(String qrCode, String urlPath) {
        this.eventName = "DEEP_LINK_OPENED";
        // The list keeps this order: the QR code property first, then the URL path.
        this.properties = CollectionsKt.listOf(new EventProperty[]{new QrCodeProperty(qrCode), new DeepLinkUrlPathProperty(urlPath)});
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
