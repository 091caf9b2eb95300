/*
 * Holds what bindItem reads for one carousel row: title text or resource, start and end icons, end
 * button visibility, background color.
 */
package feed.carousel

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

data class FilteredPostsCarouselModel(
    val titleRes: Int? = null,
    val title: String? = null,
    @DrawableRes val startIcon: Int? = null,
    @DrawableRes val endIcon: Int? = null,
    @ColorRes val endIconColor: Int? = null,
    val showEndIcon: Boolean? = true,
    @ColorRes val recyclerBackground: Int? = null
)
