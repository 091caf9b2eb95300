package extensions

import io.reactivex.Observable

/**
 * Ends with [value] instead of an error.
 */
fun <T> Observable<T>.returnOnError(value: T): Observable<T> = onErrorReturnItem(value)
