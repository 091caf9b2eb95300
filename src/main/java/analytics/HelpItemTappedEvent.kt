package analytics

import analytics2.EventProperty

/** The help item the user tapped. */
enum class HelpItem(override val value: String) : EventProperty {
    ContactSupport("Contact Support"),
    Feedback("Feedback");

    override val key get() = "help_item"
}

/** The screen a help item was tapped on. */
enum class EventSource(override val value: String) : EventProperty {
    Settings("Settings");

    override val key get() = "source"
}

/**
 * Tracked when the user taps a help item, with the item and the screen it was on.
 */
class HelpItemTappedEvent(item: HelpItem, source: EventSource) : AnalyticsEvent {
    override val name: String = "HELP_ITEM_TAPPED"

    override val properties: List<EventProperty> = listOf(item, source)
}
