/*
 * Wraps a Kotlin boolean function as an RxJava Predicate on non-null values.
 */
package app.upload

import io.reactivex.functions.Predicate

internal class PredicateAdapter<T>(private val function: (T) -> Boolean) : Predicate<T> {
    override fun test(t: T & Any): Boolean = function(t)
}
