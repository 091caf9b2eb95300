package app.feed.menu

/**
 * A choice in a feed card's menu. Only [CardButton] carries data: the link of a button the card
 * itself defines.
 */
sealed class MenuAction {
    object Moderate : MenuAction()
    object Unfollow : MenuAction()
    object Follow : MenuAction()
    object CloseComments : MenuAction()
    object OpenComments : MenuAction()
    class CardButton(val url: String?, val title: String?) : MenuAction()
    object Delete : MenuAction()
    object Repost : MenuAction()
    object Edit : MenuAction()
    object Message2 : MenuAction()
    object ExpandAudience : MenuAction()
    object BoostPost : MenuAction()
    object CreatorProfile : MenuAction()
    object ProviderProfile : MenuAction()
    object DisplayProfile : MenuAction()
    object ListMembers : MenuAction()
    object ListCreator : MenuAction()
    object Archive : MenuAction()
    object Unarchive : MenuAction()
    object CopyLink : MenuAction()
    object ViewProfile : MenuAction()
}
