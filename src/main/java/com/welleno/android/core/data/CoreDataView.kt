package com.welleno.android.core.data

/**
 * Marker for a view that shows data the core data layer delivers.
 */
interface CoreDataView
