package com.welleno.android.core.data

/**
 * One of the data layer's parts that DataManager implements.
 */
interface LocalDataStore
