/*
 * Analytics event named DIRECT_REPORTS_TAPPED that carries two integer counts: total reports and
 * unactivated reports. Each count is wrapped in its own nested property type with a fixed key. The
 * constructor puts both into one list, which getProperties returns unchanged.
 */
package analytics.events;

import kotlin.collections.CollectionsKt;
import analytics.core.AnalyticsEvent;
import analytics2.EventProperty;

import java.util.List;

public final class DirectReportsTappedEvent implements AnalyticsEvent {
    private final String eventName;
    private final List<EventProperty> properties;

    public static final class TotalReportCountProperty implements EventProperty {
        private final String propertyKey;
        /**
         * This is a boxed Integer, so a null count is stored and returned as null rather than
         * rejected.
         */
        private final Integer totalReportCount;

        public TotalReportCountProperty(Integer totalReportCount) {
            this.totalReportCount = totalReportCount;
            this.propertyKey = "total_report_count";
        }

        @Override
        public String getKey() {
            return this.propertyKey;
        }

        @Override
        public Integer getValue() {
            return this.totalReportCount;
        }
    }

    /**
     * Same shape as TotalReportCountProperty, but keyed unactivated_report_count; it also passes a
     * null count through unchanged.
     */
    public static final class UnactivatedReportCountProperty implements EventProperty {
        private final String propertyKey;
        private final Integer unactivatedReportCount;

        public UnactivatedReportCountProperty(Integer unactivatedReportCount) {
            this.unactivatedReportCount = unactivatedReportCount;
            this.propertyKey = "unactivated_report_count";
        }

        @Override
        public String getKey() {
            return this.propertyKey;
        }

        @Override
        public Integer getValue() {
            return this.unactivatedReportCount;
        }
    }

    public DirectReportsTappedEvent(Integer totalReportCount, Integer unactivatedReportCount) {
        this.eventName = "DIRECT_REPORTS_TAPPED";
        // The total comes first and the unactivated count second; for example, counts 5 and 2 give
        // total_report_count=5 followed by unactivated_report_count=2.
        this.properties = CollectionsKt.listOf(new EventProperty[]{new TotalReportCountProperty(totalReportCount), new UnactivatedReportCountProperty(unactivatedReportCount)});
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
