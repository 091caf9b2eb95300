package push

/**
 * One of the data layer's parts that DataManager implements.
 */
interface PushManager
