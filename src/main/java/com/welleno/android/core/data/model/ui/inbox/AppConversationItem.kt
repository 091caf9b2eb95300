/*
 * Holds the fields for one app conversation in a mutable data class. Every property has a default,
 * so callers can build an instance from only the fields they have.
 */
package com.welleno.android.core.data.model.ui.inbox

import media2.MediaConnection
import media2.MediaItem as MediaItem2

import org.joda.time.DateTime

/**
 * Data class equality and hashCode cover every property here, including media and connection.
 * Because the properties are var, changing one alters the hash. The isFavourite property is a
 * nullable Boolean that starts false, so null is a separate state. The media list starts empty but
 * can be set to null.
 */
data class AppConversationItem(var id: String? = null,
                               var appId: String? = null,
                               var identityId: String? = null,
                               var name: String? = null,
                               var conversationId: String? = null,
                               var isFavourite: Boolean? = false,
                               var displayName: String? = null,
                               var initials: String? = null,
                               var description: String? = null,
                               var developedBy: String? = null,
                               var companyName: String? = null,
                               var jobTitle: String? = null,
                               var profilePhotoId: String? = null,
                               var visibility: String? = null,
                               var status: String? = null,
                               var frameSize: String? = null,
                               var createdAt: DateTime? = null,
                               var updatedAt: DateTime? = null,
                               var isDisconnectable: Boolean = false,
                               var media: List<MediaItem2>? = emptyList(),
                               var connection: MediaConnection? = null)
