package com.welleno.android.core.data.managers

/**
 * One of the data layer's parts that DataManager implements.
 */
interface PollingEventHandler
