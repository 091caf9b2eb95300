package common

/**
 * A change to one field of an update: [Set] replaces the value, a null value clears it.
 */
sealed class FieldUpdate<out T> {
    data class Set<T>(val value: T) : FieldUpdate<T>()
}
