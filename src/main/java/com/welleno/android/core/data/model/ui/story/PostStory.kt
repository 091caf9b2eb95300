/*
 * Row model bundling one user's stories with whether that user may post a new one.
 */
package com.welleno.android.core.data.model.ui.story

import com.welleno.android.core.data.model.ui.base.DiffItem

data class PostStory(
    val userId: String,
    val userPhotoId: String?,
    val userDisplayName: String,
    val stories: List<Story>,
    val latestStory: Story?,
    val canPost: Boolean
) : DiffItem {

    override fun diffHash() = hashCode()
    /**
     * Identity follows userId alone, while diffHash reflects every field.
     */
    override fun diffId() = userId.hashCode().toLong()
}
