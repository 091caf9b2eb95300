package com.welleno.android.core.data

/**
 * The app-wide event bus, under the name most screens inject it by.
 */
typealias RxEventBus = EventBus
