package feed

/**
 * One of the data layer's parts that DataManager implements.
 */
interface FeedEvents
