/*
 * Produces a repeatable pseudo-random sequence in which each generated value becomes the next
 * seed. The bounded ints, range values and list or array picks are all derived from that sequence.
 */
package app.random

/**
 * Park-Miller / Lehmer RNG using the MINSTD algorithm.
 * Fully deterministic when seeded with the same value.
 */
class LehmerRandom(private var seed: Long = System.nanoTime()) : RandomSource {

    override fun setSeed(seed: Long) {
        this.seed = seed
    }

    fun getSeed(): Long = seed

    /**
     * Worked example: seed 1 gives t = 16807, which is stored as the new seed and returned. A call
     * to nextInt(10) would then yield 7.
     */
    fun next(): Int {
        val s = seed.toInt()
        val div = s / 127773
        var t = 16807 * (s % 127773) - 2836 * div
        if (t <= 0) t += Int.MAX_VALUE
        if (t == -1) t = Int.MAX_VALUE - 1
        setSeed(t.toLong())
        return t
    }

    fun nextInt(max: Int): Int = next() % max

    fun nextIntBetween(min: Int, max: Int): Int = nextInt((max - min) + 1) + min

    fun nextInRange(range: IntRange): Int = nextIntBetween(range.first, range.last)

    fun <T> pickFromList(list: List<T>): T = list[nextInt(list.size)]

    fun <T> pickFromArray(array: Array<T>): T = array[nextInt(array.size)]

    companion object
    }
