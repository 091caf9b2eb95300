/*
 * Holds a user's id and display name, with an optional profile photo id.
 */
package com.welleno.android.core.data.model.ui.notification

data class NotificationUser(
    val id: String,
    val displayName: String,
    val profilePhotoId: String? = null,
)
