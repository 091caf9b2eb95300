package analytics2

/**
 * One property of an analytics event. Some properties name themselves by key and value, others
 * by type and id; each pair reads the other, so an implementation overrides one of the two.
 */
interface EventProperty {
    val key: String
        get() = type

    val value: Any?
        get() = id

    val type: String
        get() = key

    val id: Any?
        get() = value
}
