package com.welleno.android.core.data.model.entity.message

import app.util.TextUrlUtils
import com.welleno.android.core.data.local.convertor.StringListConverter

/**
 * Group ids from recipientIds come first, then groupId. A null groupId adds nothing, and
 * duplicates are kept.
 */
data class FeedUnknownLinks (var recipientIds: String? = "", var groupId: String? = "") {

    // Computed once at construction from the initial recipientIds and groupId
    val groupIds: List<String> = StringListConverter()
        .convertStringToStringList(recipientIds)
        .filter { TextUrlUtils.isGroupId(it) } +
        listOfNotNull(groupId)
}
