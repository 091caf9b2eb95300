/*
 * Wraps a Kotlin function as an RxJava Consumer, passing each accepted value through.
 */
package app.upload

import io.reactivex.functions.Consumer

internal class ConsumerAdapter<T>(private val function: (T) -> Unit) : Consumer<T> {
    override fun accept(t: T) {
        function(t)
    }
}
