package app.feed.posttype

import com.welleno.android.core.data.model.ui.feed.PostType

/**
 * The post type picked in the post type sheet.
 */
data class Recipient(val recipient: PostType)

typealias PostTypeSelection = Recipient
