package app.feed.menu

/**
 * One row of a feed card's menu: its texts, an icon (a drawable or an image address), the colours
 * of the texts and the icon, the action it sends, and whether it only closes the sheet.
 */
data class MenuItem(
    val label: String,
    val subtitle: String? = null,
    val iconRes: Int? = null,
    val iconUrl: String? = null,
    val action: MenuAction,
    val color: Int? = null,
    val detail: Int? = null,
    val isDisabled: Boolean = false
)
