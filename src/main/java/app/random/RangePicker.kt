package app.random

/**
 * Picks a random [Int] from a lazily-provided [IntRange].
 *
 * @param range A function that provides the source range on demand.
 */
class RangePicker(private var range: () -> IntRange) : RandomSource {
    private val rng = LehmerRandom()

    override fun setSeed(seed: Long) {
        rng.setSeed(seed)
    }

    /**
     * The range is fetched on every pick; min and max are both reachable.
     */
    fun pick(): Int = rng.nextInRange(range())
    }
