package app.random

/**
 * Picks a random element from a lazily-provided [List].
 *
 * @param list A function that provides the source list on demand.
 */
class ListPicker<T>(private var list: () -> List<T>) : RandomSource {
    private val rng = LehmerRandom()

    override fun setSeed(seed: Long) {
        rng.setSeed(seed)
    }

    /**
     * The list is fetched on every pick, and an empty list throws.
     */
    fun pick(): T = rng.pickFromList(list())
    }
