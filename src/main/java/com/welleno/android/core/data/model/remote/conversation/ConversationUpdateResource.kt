/*
 * Partial-update body for a conversation in which every field defaults to null. Each companion
 * factory fills in only the fields for one change: read time, notification volume, subject and
 * description, restriction, archive flag or favourite flag. No factory sets type.
 */
package com.welleno.android.core.data.model.remote.conversation

import notifications.NotificationSettings

import com.google.gson.annotations.SerializedName

import app.util.DateFormats

import org.joda.time.DateTime
import org.joda.time.DateTimeZone

data class ConversationUpdateResource(
    var read: String? = null,
    var volume: String? = null,
    var subject: String? = null,
    var type: String? = null,
    @SerializedName("is_restricted")
    var isRestricted: Boolean? = null,
    var description: String? = null,
    var archived: Boolean? = null,
    var favourite: Int? = null
) {
    companion object {

        fun read(lastReadAt: String?): ConversationUpdateResource {
            val updateResource = ConversationUpdateResource()
            // Falls back to the current UTC time when no read timestamp is given
            val date =
                lastReadAt ?: DateFormats.isoMicrosFormat.print(DateTime.now(DateTimeZone.UTC))
            updateResource.read = date
            return updateResource
        }

        /**
         * The favourite flag is sent as a number rather than a boolean: true becomes 1 and false
         * becomes 0.
         */
        @JvmStatic
        fun favourite(favourite: Boolean): ConversationUpdateResource =
            ConversationUpdateResource(
                favourite = if (favourite) {
                    1
                } else {
                    0
                }
            )

        @JvmStatic
        fun restrict(isRestricted: Boolean): ConversationUpdateResource =
            ConversationUpdateResource(
                isRestricted = isRestricted
            )

        /**
         * archived() and active() both write the same archived field, as true and false.
         */
        @JvmStatic
        fun archived(): ConversationUpdateResource = ConversationUpdateResource(archived = true)

        @JvmStatic
        fun active(): ConversationUpdateResource = ConversationUpdateResource(archived = false)

        /**
         * subject is required, but a null description stays null, the same as the fields this
         * factory leaves unset.
         */
        @JvmStatic
        fun details(subject: String, description: String?): ConversationUpdateResource =
            ConversationUpdateResource(
                subject = subject,
                description = description
            )

        /**
         * The volume string comes from NotificationSettings' mapping of the enabled flag. This
         * factory sets no other field.
         */
        @JvmStatic
        fun notifications(enabled: Boolean): ConversationUpdateResource =
            ConversationUpdateResource(volume = NotificationSettings.Companion.volumeFor(enabled))
    }
}
