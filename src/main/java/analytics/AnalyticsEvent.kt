package analytics

/**
 * The analytics event with properties, under the name some callers import.
 */
typealias AnalyticsEvent = analytics.core.AnalyticsEvent
