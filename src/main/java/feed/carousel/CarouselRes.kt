package feed.carousel

/** Resources of the post carousels: card size and colour, and the empty row's texts and icon. */
object CarouselDimen {
    val itemHeight = R.dimen.carousel_item_height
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
