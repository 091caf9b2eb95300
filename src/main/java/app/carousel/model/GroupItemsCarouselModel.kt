/*
 * Holds optional display settings for a grouped-items carousel as nullable resource ids, a plain
 * title string and a flag, and offers two preset instances that differ only in their title
 * resource.
 */
package app.carousel.model

/**
 * endText and endIconColor are private, so callers can set them through the constructor but cannot
 * read them from outside the class.
 */
data class GroupItemsCarouselModel(
    val titleRes: Int? = null,
    val title: String? = null,
    val startIcon: Int? = null,
    val endIcon: Int? = null,
    private val endText: Int? = null,
    private val endIconColor: Int? = null,
    val showEndIcon: Boolean? = true,
    val recyclerBackground: Int? = null
) {
    companion object {
        /**
         * Leaves title, startIcon and endIconColor null.
         */
        fun createDefault(): GroupItemsCarouselModel {
            return GroupItemsCarouselModel(
                titleRes = BaseActivity.defaultTitle,
                endIcon = CarouselIcons.ui_chevron_right_24,
                endText = BaseActivity.endText,
                showEndIcon = true,
                recyclerBackground = CarouselColors.recyclerBackground
            )
        }

        fun createAlternate(): GroupItemsCarouselModel {
            return GroupItemsCarouselModel(
                titleRes = BaseActivity.alternateTitle,
                endIcon = CarouselIcons.ui_chevron_right_24,
                endText = BaseActivity.endText,
                showEndIcon = true,
                recyclerBackground = CarouselColors.recyclerBackground
            )
        }
    }
}
