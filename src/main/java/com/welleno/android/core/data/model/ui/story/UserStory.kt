/*
 * Per-user story group holding a count, stories, the latest story and a hasMore flag.
 */
package com.welleno.android.core.data.model.ui.story

import com.welleno.android.core.data.model.ui.base.DiffItem

data class UserStory(
    val userId: String,
    val userProfilePhotoId: String?,
    val userDisplayName: String?,
    val storyCount: Int,
    val stories: List<Story>,
    val latestStory: Story?,
    val hasMore: Boolean
) : DiffItem {

    override fun diffHash() = hashCode()
    /**
     * The id hashes userId only, while diffHash covers every field to catch content changes.
     */
    override fun diffId() = userId.hashCode().toLong()

}
