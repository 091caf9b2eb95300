/*
 * Models one section of a conversation card as Gson reads it. Each JSON key maps to a field
 * through its @SerializedName, so a property can be renamed without changing the key it reads.
 * Every parameter has a default, so Kotlin generates a no-argument constructor that Gson can use,
 * and a key absent from the JSON keeps the default shown (null, or false for isMarkdown). In rows,
 * each inner list is one table row and each map is one of its cells.
 */
package com.welleno.android.core.data.model.entity.message

import com.google.gson.annotations.SerializedName

/**
 * One section of a conversation card. type says how it is drawn ("header", "text",
 * "labelled_text", "link", "map", "timeline_main", "buttons", "table", ...), and each type reads
 * its own fields; the rest stay null.
 */
data class Section(
    @SerializedName("type") var type: String? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("subtitle") var subtitle: String? = null,
    @SerializedName("label") var label: String? = null,
    @SerializedName("value") var value: String? = null,
    @SerializedName("is_markdown") var isMarkdown: Boolean = false,
    @SerializedName("is_compact_section") var isCompactSection: Boolean? = null,
    @SerializedName("icon") var icon: String? = null,
    @SerializedName("icon_url") var iconUrl: String? = null,
    @SerializedName("image_url") var imageUrl: String? = null,
    @SerializedName("photo_url") var photoUrl: String? = null,
    @SerializedName("url") var url: String? = null,
    @SerializedName("background_url") var backgroundUrl: String? = null,
    @SerializedName("background_color") var backgroundColor: String? = null,
    @SerializedName("button") var button: ButtonData? = null,
    @SerializedName("data") var data: List<ButtonData>? = null,
    @SerializedName("lat") var lat: Double? = null,
    @SerializedName("lng") var lng: Double? = null,
    @SerializedName("zoom_level") var zoomLevel: Float? = null,
    @SerializedName("events") var events: List<Event>? = null,
    @SerializedName("columns") var columns: List<Column>? = null,
    @SerializedName("rows") var rows: List<List<Map<String, String>>>? = null,
    @SerializedName("alt_color") var altColor: Boolean? = null
) {
    /** A table column heading. */
    data class Column(
        @SerializedName("header") val header: String? = null
    )

    /**
     * The match is exact, so "Link" or a null type gives false; having no backing field, it is not
     * written out by Gson.
     */
    val isLink: Boolean
        get() = type == "link"

    /**
     * Left empty so other files can add factories as extensions, such as
     * Section.fromTimelineHeader and Section.fromTimelineEvents.
     */
    companion object
}
