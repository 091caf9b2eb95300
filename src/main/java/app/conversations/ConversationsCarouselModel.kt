/*
 * Holds an optional title string and optional background color resource.
 */
package app.conversations

import androidx.annotation.ColorRes
import androidx.annotation.StringRes

data class ConversationsCarouselModel(
    @StringRes
    val title: Int? = null,
    @ColorRes
    val recyclerBackground: Int? = null
)
