package app.options

import Q4.m_2

/**
 * Defaults turn cache, prefetch and strict mode on, with four threads.
 */
class SchedulingOptions(
    val cacheEnabled: Boolean = true,
    val prefetchEnabled: Boolean = true,
    val strictMode: Boolean = true,
    val threadCount: Int = 4,
    val performanceMode: m_2 = m_2.RESPECT_PERFORMANCE
)
