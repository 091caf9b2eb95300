package app.random

/**
 * A weighted dice roll. Returns true with a probability of
 * maxValue / (minValue + maxValue).
 * In the default case (1, 1), it's a 50/50 coin flip.
 */
class ChanceRoll(private val minValue: Int = 1, private val maxValue: Int = 1) : RandomSource {
    /**
     * Each roll has its own generator, seeded from nanoTime unless setSeed is called.
     */
    private val rng = LehmerRandom()

    override fun setSeed(seed: Long) {
        rng.setSeed(seed)
    }

    /**
     * With (1, 3), values 0..3 are drawn and 1, 2 and 3 pass, giving 3 in 4.
     */
    fun roll(): Boolean = rng.nextInt(minValue + maxValue) >= minValue
    }
