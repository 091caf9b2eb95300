package com.welleno.android.core.data

/**
 * A view of data from the core data layer that lets go of its views when it goes.
 */
interface DataConsumer {
    fun releaseViews()
}
