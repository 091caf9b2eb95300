package app.layout

/**
 * Array helpers of the layout stacks.
 */
internal object DefaultColor {
    /** Exchanges the values at [i] and [j]. */
    fun swap(array: IntArray, i: Int, j: Int) {
        val value = array[i]
        array[i] = array[j]
        array[j] = value
    }
}
