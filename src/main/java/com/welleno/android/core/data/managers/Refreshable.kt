package com.welleno.android.core.data.managers

/**
 * A part of the data layer that works through the application context, such as the work
 * scheduler and the file cache.
 */
interface Refreshable : ContextHolder
