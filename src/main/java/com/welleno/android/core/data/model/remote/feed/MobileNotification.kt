/*
 * Pairs a notification title and text, either of which may be null.
 */
package com.welleno.android.core.data.model.remote.feed

data class MobileNotification(
    val title: String?,
    val text: String?
)
