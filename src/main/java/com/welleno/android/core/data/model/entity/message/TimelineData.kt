package com.welleno.android.core.data.model.entity.message

import com.google.gson.annotations.SerializedName

/**
 * A timeline message's rich content: a header (title, subtitle) over a list of events.
 */
data class TimelineData(
    @SerializedName("title")
    val title: String? = null,

    @SerializedName("subtitle")
    val subtitle: String? = null,

    @SerializedName("events")
    val events: List<Event>? = null
)

/** The header section of a timeline card. */
fun Section.Companion.fromTimelineHeader(timeline: TimelineData): Section =
    Section(type = "timeline_header", title = timeline.title, subtitle = timeline.subtitle)

/** The section listing a timeline card's events. */
fun Section.Companion.fromTimelineEvents(events: List<Event>): Section = Section(type = "timeline_main", events = events)
