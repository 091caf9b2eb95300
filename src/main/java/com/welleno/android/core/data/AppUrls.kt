package com.welleno.android.core.data

/**
 * The app's URL configuration under the name most callers use for it.
 */
typealias AppUrls = ConfigManager
