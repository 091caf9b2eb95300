package com.welleno.android.core.data

/**
 * Gives access to the app's event bus.
 */
interface RxEventBusProvider {
    val rxEventBus: EventBus
}
