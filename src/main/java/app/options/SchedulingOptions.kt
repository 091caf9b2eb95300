/*
 * Holds fixed option values set at construction, each with a default that is used when the value
 * is omitted.
 */
package app.options

import coil.decode.ExifOrientationPolicy

class SchedulingOptions(
    val cacheEnabled: Boolean = true,
    val prefetchEnabled: Boolean = true,
    val strictMode: Boolean = true,
    val threadCount: Int = 4,
    val performanceMode: ExifOrientationPolicy = ExifOrientationPolicy.RESPECT_PERFORMANCE
)
