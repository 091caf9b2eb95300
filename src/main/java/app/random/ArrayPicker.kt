package app.random

/**
 * Picks a random element from a lazily-provided [Array].
 *
 * @param array A function that provides the source array on demand.
 */
class ArrayPicker<T>(private var array: () -> Array<T>) : RandomSource {
    private val rng = LehmerRandom()

    override fun setSeed(seed: Long) {
        rng.setSeed(seed)
    }

    /**
     * The array is fetched on every pick, so later changes show up; an empty array throws.
     */
    fun pick(): T = rng.pickFromArray(array())
    }
