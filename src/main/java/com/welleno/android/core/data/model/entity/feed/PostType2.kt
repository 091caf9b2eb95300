/*
 * Builds post_types rows from the server's post type resources. fromResource copies each field
 * across and reworks only deletedAt, which DateTimeConverter.fromTimestamp turns into a DateTime.
 * fromResources maps a list in order, one row per resource. PostTypeEntity is a second name for
 * the same class, so code written against either name shares one type.
 */
package com.welleno.android.core.data.model.entity.feed

import com.welleno.android.core.data.local.convertor.DateTimeConverter
import com.welleno.android.core.data.model.remote.feed.PostTypeResource
import org.joda.time.DateTime

/**
 * The post_types row (the entity Room knows as PostTypeEntity). A null canPost from the resource
 * becomes false, and a row read from the server starts clean.
 */
data class PostType2(
    val id: String,
    var organisationId: String? = null,
    var category: String,
    var name: String,
    var icon: String,
    var color: String,
    var isDefault: Boolean = false,
    var deletedAt: DateTime? = null,
    var label: String? = null,
    var placeholder: String? = null,
    var displayIndex: Int? = null,
    var canPost: Boolean = false,
    var isDirty: Boolean = false
) {
    companion object {
        @JvmStatic
        fun fromResource(resource: PostTypeResource) = PostType2(
            id = resource.id,
            organisationId = resource.organisationId,
            category = resource.category,
            name = resource.name,
            icon = resource.icon,
            color = resource.color,
            isDefault = resource.isDefault,
            deletedAt = DateTimeConverter.fromTimestamp(resource.deletedAt),
            label = resource.label,
            placeholder = resource.placeholder,
            displayIndex = resource.displayIndex,
            canPost = resource.canPost == true
        )

        /**
         * An empty list gives an empty list; the output keeps the input's order and size.
         */
        @JvmStatic
        fun fromResources(resources: List<PostTypeResource>) = resources.map { fromResource(it) }
    }
}

typealias PostTypeEntity = PostType2
