package analytics.events

import analytics.AnalyticsEvent
import analytics2.EventIdProperty
import analytics2.EventProperty

class FeedEventReactionEvent(eventId: String,
                             reactionName: String?) : AnalyticsEvent {
  override val name: String = "FEED_EVENT_REACTION"
  /**
   * There are always two properties: the event id, then the reaction name.
   */
  override val properties: List<EventProperty> = listOf(
      EventIdProperty(eventId),
      ReactionNameProperty.create(reactionName))

  /**
   * The private constructor forces creation through create, so the value is never null.
   */
  class ReactionNameProperty private constructor(override val value: String) : EventProperty {
    override val key: String = "reaction_name"

    /**
     * ReactionNameFactory is to create ReactionNameProperty :
     * and as a non-null String is required for ReactionNameProperty(String), a removal of reaction returns
     * reactionName as null and so we are modifying it to be removed which is safe as we want to send the
     * event nevertheless.
     */
    companion object ReactionNameFactory {
      fun create(reactionName: String?) = ReactionNameProperty(
          reactionName ?: "removed")
    }
  }
}
