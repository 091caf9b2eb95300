/*
 * Carries the post types the sheet shows; null means none.
 */
package app.feed.posttype

import com.welleno.android.core.data.model.ui.feed.PostType

data class PostTypeSheetUiModel(
    val postTypes: List<PostType>? = null
)
