package option

/**
 * Some(null) and None are distinct states.
 */
sealed class Maybe2<out T> {
    class Some<T>(override val value: T) : Maybe2<T>() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Some<*>) return false
            if (value != other.value) return false
            return true
        }

        override fun hashCode(): Int = value?.hashCode() ?: 0

        override fun toString(): String = "Some($value)"
    }

    class None : Maybe2<Nothing>() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // None is a class, not an object, so every None instance counts as equal.
            if (None::class.java != other?.javaClass) return false
            return true
        }

        override fun hashCode(): Int = None::class.java.hashCode()

        override fun toString(): String = "None"
    }

    /** The held value; null for None and for Some(null). */
    open val value: T?
        get() = null

    /**
     * Returns null for both None and Some(null); use isSome to tell them apart.
     */
    fun valueOrNull() = when (this) {
        is Some -> this.value
        is None -> null
    }

    /** The same as valueOrNull, under the name some callers use. */
    fun value() = valueOrNull()

    fun orNull() = valueOrNull()

    fun isSome() = this is Some<*>

    // A Some may hold null, so the value is handed on without a null check.
    @Suppress("UNCHECKED_CAST")
    fun ifPresent(consumer: (T) -> Unit) {
        if (this.isSome()) {
            consumer(this.valueOrNull() as T)
        }
    }
}
