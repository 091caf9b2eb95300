package markdown

/**
 * Type for recording a span with positions in a string
 */
class SpanWithPosition<T> (
	val value: T,
	val start: Int,
	val end: Int
) {
	// Values are compared by their hash codes only
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (javaClass != other?.javaClass) return false

		other as SpanWithPosition<*>

		// A null value counts as hash 0, so distinct values with equal hash codes compare equal.
		if ((value?.hashCode() ?: 0) != (other.value?.hashCode() ?: 0)) return false
		if (start != other.start) return false
		return end == other.end
	}

	override fun hashCode(): Int {
		return ((value?.hashCode() ?: 0) * 31 + start) * 31 + end
	}
}
