package com.welleno.android.core.data

import analytics.TrackingHost

/**
 * Gives access to the analytics host that screen events are tracked through.
 */
interface TrackingHostProvider {
    val trackingHost: TrackingHost
}
