package option

/**
 * Some(null) and None are distinct states, as in Maybe2.
 */
sealed class Maybe<out T> {
    class Some<T>(override val value: T) : Maybe<T>() {
        override fun equals(other: Any?): Boolean = other is Some<*> && value == other.value

        override fun hashCode(): Int = value?.hashCode() ?: 0

        override fun toString(): String = "Some($value)"
    }

    class None : Maybe<Nothing>() {
        // None is a class, not an object, so every None instance counts as equal.
        override fun equals(other: Any?): Boolean = other is None

        override fun hashCode(): Int = None::class.java.hashCode()

        override fun toString(): String = "None"
    }

    /** The held value; null for None and for Some(null). */
    open val value: T?
        get() = null

    /**
     * Returns null for both None and Some(null); use isSome to tell them apart. The other
     * accessors below are the same, under the names callers use.
     */
    fun orNull(): T? = value

    fun value(): T? = value

    fun valueOrNull(): T? = value

    fun toNullable(): T? = value

    fun c(): T? = value

    fun get(): T? = value

    fun getOrNull(): T? = value

    fun isSome() = this is Some<*>

    /** ifPresent under the short name some callers use. */
    fun a(consumer: (T) -> Unit) = ifPresent(consumer)

    // A Some may hold null, so the value is handed on without a null check.
    @Suppress("UNCHECKED_CAST")
    fun ifPresent(consumer: (T) -> Unit) {
        if (this is Some) consumer(value as T)
    }
}
