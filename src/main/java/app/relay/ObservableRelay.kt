package app.relay

/**
 * A relay that keeps its latest value and hands it to each new subscriber, under the name the
 * presenters take it by.
 */
typealias ObservableRelay<T> = com.jakewharton.rxrelay2.BehaviorRelay<T>
