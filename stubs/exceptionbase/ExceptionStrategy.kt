// Stand-in for Kotlin's platform implementations (the base strategy) under the name the app imports: suppress records one exception as suppressed by another where the platform has addSuppressed.
package exceptionbase

open class ExceptionStrategy {
    open fun suppress(cause: Throwable, exception: Throwable) {
        Throwable::class.java.methods.firstOrNull { it.name == "addSuppressed" && it.parameterTypes.size == 1 }
            ?.invoke(cause, exception)
    }
}
