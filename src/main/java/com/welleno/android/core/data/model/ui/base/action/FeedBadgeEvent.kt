/*
 * A one-flag event where true shows the feed badge and false hides it.
 */
package com.welleno.android.core.data.model.ui.base.action

data class FeedBadgeEvent(val show: Boolean)
