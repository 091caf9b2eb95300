package analytics

/**
 * One of the data layer's parts that DataManager implements.
 */
interface AnalyticsTracker
