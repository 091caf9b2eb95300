package app.util

/**
 * List helpers for callers that may hold no list.
 */
object CollectionUtils {
    fun <T> firstOrNull(list: List<T>?): T? = list?.firstOrNull()
}
