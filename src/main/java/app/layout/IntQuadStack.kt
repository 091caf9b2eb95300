/*
 * Keeps a growable IntArray as a stack of ints pushed in groups of four or three, and sorts it in
 * place as groups of three. sort orders groups by their first value, then by their second, using a
 * strided quicksort whose partition uses the last group as pivot, and it requires size to be a
 * multiple of three.
 */
package app.layout

import app.internal.preconditionFailed

private class IntQuadStack(capacity: Int) {
    var size = 0
        private set
    private var data = IntArray(capacity)

    fun getValue(index: Int) = data[index]

    fun isNotEmpty(): Boolean = size != 0

    /**
     * Returns and removes the last int, so callers must check isNotEmpty first because an empty
     * stack would read index -1.
     */
    fun pop(): Int {
        val top = data[size - 1]
        size--
        return top
    }

    fun pushQuad(
        left: Int,
        right: Int,
        top: Int,
        bottom: Int
    ) {
        // Doubles the array when four or fewer slots remain: size 12 of 16 grows to 32.
        if (size + 4 >= data.size) {
            data = data.copyOf(data.size * 2)
        }
        data[size] = left
        data[size + 1] = right
        data[size + 2] = top
        data[size + 3] = bottom
        size += 4
    }

    fun pushTriple(left: Int, right: Int, bottom: Int) {
        if (size + 3 >= data.size) {
            data = data.copyOf(data.size * 2)
        }
        // Stores left and right, each offset by bottom, followed by bottom itself, so (2, 5, 10)
        // becomes 12, 15, 10.
        data[size] = left + bottom
        data[size + 1] = right + bottom
        data[size + 2] = bottom
        size += 3
    }

    private fun isLessThan(startQuadIndex: Int, endQuadIndex: Int): Boolean {
        val startTop = data[startQuadIndex + 0]
        val endTop = data[endQuadIndex + 0]
        val startLeft = data[startQuadIndex + 1]
        val endLeft = data[endQuadIndex + 1]
        return startTop < endTop || startTop == endTop && startLeft <= endLeft
    }

    private fun swapQuad(firstQuadIndex: Int, secondQuadIndex: Int) {
        DefaultColor.swap(data, firstQuadIndex + 0, secondQuadIndex + 0)
        DefaultColor.swap(data, firstQuadIndex + 1, secondQuadIndex + 1)
        DefaultColor.swap(data, firstQuadIndex + 2, secondQuadIndex + 2)
    }

    /**
     * Lomuto partition stepping by pivotIndex: every group not greater than the pivot group at end
     * is swapped forward, then the pivot lands just after them and its start index is returned.
     */
    private fun partition(start: Int, end: Int, pivotIndex: Int): Int {
        var i = start
        var j = start - pivotIndex
        while (i < end) {
            if (isLessThan(i, end)) {
                j += pivotIndex
                swapQuad(j, i)
            }
            i += pivotIndex
        }
        val quadToSwapLeft = j + pivotIndex
        swapQuad(quadToSwapLeft, end)
        return quadToSwapLeft
    }

    private fun quickSort(start: Int, end: Int, pivotIndex: Int) {
        if (start < end) {
            val pivotPoint = partition(start, end, pivotIndex)
            quickSort(start, pivotPoint - pivotIndex, pivotIndex)
            quickSort(pivotPoint + pivotIndex, end, pivotIndex)
        }
    }

    fun sort() {
        if (size % 3 != 0) {
            preconditionFailed("Array size not a multiple of 3")
        }
        if (size > 3) {
            // end is the start of the last group, so size 9 sorts the groups at 0, 3 and 6.
            quickSort(0, size - 3, 3)
        }
    }
}
