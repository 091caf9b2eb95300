package analytics

class PropertyMap(initialCapacity: Int) : HashMap<String, Any>(initialCapacity) {

    /**
     * Puts the value under the key only if it is not null, and returns this map.
     */
    fun putIfNotNull(key: String, value: Any?) = apply {
        // A null value is skipped, so any existing entry for the key stays as it was.
        value?.let { put(key, it) }
    }
}
