package app.random

import java.util.HashSet

/**
 * Registers a [RandomSource] into a shared [HashSet] pool.
 */
fun <T : RandomSource> T.addToPool(pool: HashSet<RandomSource>): T {
	// In a HashSet, adding the same instance again keeps a single entry.
	pool.add(this)
	// Returning the receiver lets a source be created and pooled in one expression.
	return this
	}
