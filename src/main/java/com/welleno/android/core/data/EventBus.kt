/*
 * Broadcasts posted objects through one relay; each subscriber sees only events posted after it
 * subscribed that are instances of the class it asked for, cast to that type.
 */
package com.welleno.android.core.data

import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

class EventBus {
    private val subject: PublishRelay<Any> = PublishRelay.create()

    operator fun <T> get(eventClass: Class<T>): Observable<T> = observe(eventClass)

    /**
     * Subclass instances also pass the filter, because isInstance matches them.
     */
    fun <T> observe(eventClass: Class<T>): Observable<T> {
        return subject
            .filter { eventClass.isOfType(it) }
            .map { it.identity() as T }
    }

    private fun Class<*>.isOfType(value: Any): Boolean {
        return isInstance(value)
    }

    private fun Any.identity(): Any {
        return this
    }

    infix fun post(event: Any) {
        subject.accept(event)
    }
}
