/*
 * Turns an Rx array argument into a list, cast to the result type.
 */
package com.welleno.android.core.data.managers

import io.reactivex.functions.Function

class ArrayToListMapper<T : Any, R> : Function<Array<Any>, R> {
    override fun apply(it: Array<Any>): R = it.asList().map { element -> element as T } as R
}
