package feed.carousel

/** Resources of the post carousels: card size and colour, and the empty row's texts and icon. */
object CarouselDimen {
    val itemHeight = R.dimen.carousel_item_height
    val paddingStart = R.dimen.carousel_padding_start
    val paddingBottom = R.dimen.carousel_padding_bottom
    val extraHeight = R.dimen.carousel_extra_height
}

object CarouselColor {
    val iconTint = R.color.carousel_icon_tint
}

object CarouselString {
    val emptyTitle = R.string.carousel_empty_title
    val emptySubtitle = R.string.carousel_empty_subtitle
}

object CarouselDrawable {
    val emptyIcon = R.drawable.ic_carousel_empty
}

object CarouselConstants {
    val cardBackground = R.color.cardBackground
}

/** The featured carousel's empty row: as tall as a card, with the featured feed's empty texts. */
object Dimens {
    val emptyFeedImage = R.dimen.carousel_item_height
}

object Labels {
    val emptyFeedTitle = R.string.v2_empty_featured_title
    val emptyFeaturedFeedMessage = R.string.v3_empty_your_subtitle
    val emptyPagedFeedMessage = R.string.empty_paged_feed_message
    val emptyFeedMessage = R.string.group_empty_feed_message
    val feedTitle = R.string.group_feed_title
    val feedButton = R.string.group_feed_button
    val conversationsTitle = R.string.group_conversations_title
    val notMemberTitle = R.string.group_not_member_title
    val notMemberMessage = R.string.group_not_member_message
}

/** The group page's empty rows, its conversations carousel and its feed separator. */
object EmptyStateResources {
    val image = R.drawable.ic_carousel_empty
}

object CarouselIcons {
    val conversations = R.color.cardBackground
}

object SeparatorIcons {
    val feedButton = R.drawable.ic_arrow_right
}
