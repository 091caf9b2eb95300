package tracking

/**
 * A click on a screen's hub items, told by the screen it came from.
 */
object ClickEvent {
    enum class Origin {
        GroupDetail
    }
}
