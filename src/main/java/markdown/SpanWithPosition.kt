package markdown

/**
 * Type for recording a span with positions in a string
 */
class SpanWithPosition<T> (
	val value: T,
	val start: Int,
	val end: Int
) {
	// Values are compared with equals
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (javaClass != other?.javaClass) return false

		other as SpanWithPosition<*>

		// A null value equals only another null value.
		if (value != other.value) return false
		if (start != other.start) return false
		return end == other.end
	}

	override fun hashCode(): Int {
		return ((value?.hashCode() ?: 0) * 31 + start) * 31 + end
	}
}
