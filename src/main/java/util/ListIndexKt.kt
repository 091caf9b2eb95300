package util

/** Whether [index] is the last index of this list. */
fun List<*>.isLastIndex(index: Int) = index == lastIndex

/** Whether [index] is not the last index of this list. */
fun List<*>.isNotLastIndex(index: Int) = !isLastIndex(index)
