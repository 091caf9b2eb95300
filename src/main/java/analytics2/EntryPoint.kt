/*
 * Defines a closed set of entry points, each a singleton with a fixed snake_case name. Every one
 * shown is a ContextualEntryPoint, so a `when` over EntryPoint that covers these objects is
 * exhaustive.
 */
package analytics2

sealed class EntryPoint(val name: String) {
    /**
     * The constructor value is passed up as EntryPoint's name, which is the string callers read.
     * Adding an entry point needs only a new object with its name string.
     */
    sealed class ContextualEntryPoint(private val value: String) : EntryPoint(value) {
        object ContextMenu : ContextualEntryPoint("context_menu")

        object SuggestedHubInFeed : ContextualEntryPoint("suggested_hub_in_feed")

        object SuggestedHubInHome : ContextualEntryPoint("suggested_hub_in_home")

        object SuggestedHubInHomeAlt : ContextualEntryPoint("suggested_hub_in_home")

        object SuggestedHubInHub : ContextualEntryPoint("suggested_hub_in_hub")

        object Search2 : ContextualEntryPoint("search")

        object HubItem2 : ContextualEntryPoint("hub_item")

        object QuickLink : ContextualEntryPoint("quick_link")

        object DeepLink2 : ContextualEntryPoint("deep_link")

        object Feed : ContextualEntryPoint("feed")

        object TasksScreen : ContextualEntryPoint("tasks_screen")

        object TasksBanner : ContextualEntryPoint("tasks_banner")

        object DefaultContent : ContextualEntryPoint("default_content")
    }
}
