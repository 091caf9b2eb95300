package util

import kotlin.reflect.KMutableProperty0

/** Keeps this value in [property] (e.g. an allocation to reuse next time) and returns it. */
fun <T> T.storeIn(property: KMutableProperty0<in T>): T {
    property.set(this)
    return this
}
