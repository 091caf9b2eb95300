package com.welleno.android.core.data

/**
 * A view of data from the core data layer, under the name the analytics screen uses.
 */
typealias DataView = CoreDataView
