/*
 * Holds search text with a page value that callers may change in place.
 */
package com.welleno.android.core.data.model.ui

public data class GifSearchQuery(val query: String, var page: String? = null)
