/*
 * Wraps a remote FeedPreviewLink in a mutable model for the UI layer.
 */
package com.welleno.android.core.data.model.ui.feed

import com.welleno.android.core.data.model.remote.feed.FeedPreviewLink

data class AlteFenLinkPreview(
    var resource: FeedPreviewLink
)
