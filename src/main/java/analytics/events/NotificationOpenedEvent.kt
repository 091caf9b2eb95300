/*
 * Builds the NOTIFICATION_OPENED event from an optional identifier and three optional strings that
 * describe the notification. The identifier is one of several sealed subtypes, each pairing a
 * fixed key such as message_id or survey_id with the id passed in. The type, resource and method
 * strings are each wrapped in their own property class, whose value may be null.
 */
package analytics.events

import analytics.AnalyticsEvent
import analytics2.EventProperty

class NotificationOpenedEvent(
  identifier: IdentifierProperty?,
  type: String?,
  resource: String?,
  method: String?,
) : AnalyticsEvent {

  override val name = "NOTIFICATION_OPENED"

  /**
   * listOfNotNull drops only a null identifier. The three wrapper properties are always
   * constructed, so they stay in the list even when their value is null, which gives three or four
   * entries.
   */
  override val properties: List<EventProperty> = listOfNotNull(
    identifier,
    NotificationMethodProperty(method),
    NotificationResourceProperty(resource),
    NotificationTypeProperty(type)
  )

  sealed class IdentifierProperty(
    override val key: String,
    override val value: String
  ) : EventProperty {
    class MessageIdProperty(messageId: String) : IdentifierProperty(
      key = "message_id",
      value = messageId
    )

    class SurveyIdProperty(surveyId: String) : IdentifierProperty(
      key = "survey_id",
      value = surveyId
    )

    class ConversationIdProperty(conversationId: String) : IdentifierProperty(
      key = "conversation_id",
      value = conversationId
    )

    class EventIdProperty(eventId: String) : IdentifierProperty(
      key = "event_id",
      value = eventId
    )

    class StoryIdProperty(eventId: String) : IdentifierProperty(
      key = "story_id",
      value = eventId
    )

    class FolderIdProperty(folderId: String) : IdentifierProperty(
      key = "folder_id",
      value = folderId
    )

    class GroupIdProperty(groupId: String) : IdentifierProperty(
      key = "group_id",
      value = groupId
    )

    class ReportIdProperty(reportId: String) : IdentifierProperty(
      key = "report_id",
      value = reportId
    )
  }

  class NotificationTypeProperty(override val value: String?) : EventProperty {
    override val key: String = "notification_type"
  }

  class NotificationResourceProperty(override val value: String?) : EventProperty {
    override val key: String = "notification_resource"
  }

  class NotificationMethodProperty(override val value: String?) : EventProperty {
    override val key: String = "notification_method"
  }
}
