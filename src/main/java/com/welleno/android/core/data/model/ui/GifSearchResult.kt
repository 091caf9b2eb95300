/*
 * Bundles converted GIF rows with the query text and page that produced them.
 */
package com.welleno.android.core.data.model.ui

public class GifSearchResult(
    public val items: List<GifItem>,
    public val query: String,
    public val page: String?,
)
