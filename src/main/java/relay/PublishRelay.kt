package relay

/**
 * RxRelay's publish relay under the name some callers import it by.
 */
typealias PublishRelay<T> = com.jakewharton.rxrelay2.PublishRelay<T>
