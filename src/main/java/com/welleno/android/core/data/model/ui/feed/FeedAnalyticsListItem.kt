/*
 * Defines the rows of a feed analytics list as a closed set of immutable variants, each supplying
 * identity and content values to the DiffItem contract used for list diffing. Content always comes
 * from the data-class hashCode. Identity comes from the event id for FeedEvent and from a fixed
 * number for Loading. Every other variant uses its whole hashCode, so changing any field makes it
 * a new item rather than an updated one.
 */
package com.welleno.android.core.data.model.ui.feed

import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import org.joda.time.DateTime

sealed class FeedAnalyticsListItem : DiffItem {
    /**
     * Data-class hashCode covers every constructor field, so a change to any of them marks the
     * content as changed.
     */
    override fun diffHash(): Int = hashCode()

    data class FeedEvent(val event: FeedEventModel) : FeedAnalyticsListItem() {
        // Identity follows only the event id, so an event whose other fields change keeps its row.
        // Two different ids with equal string hashes would share an identity.
        override fun diffId(): Long = event.eventId.hashCode().toLong()
    }

    data class Header(val titleRes: Int) : FeedAnalyticsListItem() {
        override fun diffId(): Long = hashCode().toLong()
    }

    data class Date(val titleRes: Int, val date: DateTime?, val iconRes: Int?) : FeedAnalyticsListItem() {
        override fun diffId(): Long = hashCode().toLong()
    }

    data class Text(val titleRes: Int, val text: String, val iconRes: Int?) : FeedAnalyticsListItem() {
        override fun diffId(): Long = hashCode().toLong()
    }

    data class LinkAnalyticText(val titleString: String, val subtitleString: Int, val subtitleFirstCount: String, val subtitleSecondCount: String, val iconRes: Int?) : FeedAnalyticsListItem() {
        override fun diffId(): Long = hashCode().toLong()
    }

    data class Description(val titleRes: Int, val textRes: Int) : FeedAnalyticsListItem() {
        override fun diffId(): Long = hashCode().toLong()
    }

    data class Bar(val titleRes: Int, val percent: Float) : FeedAnalyticsListItem() {
        override fun diffId(): Long = hashCode().toLong()
    }

    data class Audience(
        val eventId: String,
        val titleRes: Int,
        val text: String
    ) : FeedAnalyticsListItem() {
        override fun diffId(): Long = hashCode().toLong()
    }

    /**
     * Every Loading built with the default shares one identity, whatever the list holds.
     */
    data class Loading(val stableId: Long = 102123L) : FeedAnalyticsListItem() {
        override fun diffId(): Long = stableId
    }
}
