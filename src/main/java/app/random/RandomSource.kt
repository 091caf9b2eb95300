package app.random

/**
 * A source of random picks that can be reseeded to replay its sequence.
 */
interface RandomSource {
    fun setSeed(seed: Long)
}
