package app.shared

import Q0.N0_2
import Q0.x_2

/**
 * Cached sets; holds null until a value is provided.
 */
val cachedSets: N0_2<Set<SetItem>?> =
    x_2.f { null }
