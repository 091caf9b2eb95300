/*
 * Builds work keys from a message id and an optional category.
 */
package com.welleno.android.core.data.work.jobs.message

object MessageKeys {
    fun buildKey(
        messageId: String,
        category: String? = null,
    ): String {
        return "MESSAGE_${category}$messageId"
    }
}
