/*
 * Gson model for a group offered as a feed recipient. Besides the group itself, it carries
 * nullable flags for membership, posting and featuring, a posting-restriction string and whether
 * the group is already a recipient.
 */
package com.welleno.android.core.data.model.remote.search

import com.google.gson.annotations.SerializedName

data class FeedRecipientSearchGroup(
    @SerializedName("group")
    var group: LightweightGroupResource? = null,

    @SerializedName("is_member")
    var isMember: Boolean? = null,

    @SerializedName("can_post")
    var canPost: Boolean? = null,

    @SerializedName("can_feature")
    var canFeature: Boolean? = null,

    @SerializedName("feed_posting_restriction")
    var feedPostingRestriction: String? = null,

    @SerializedName("existing_recipient")
    var existingRecipient: Boolean? = null
)
