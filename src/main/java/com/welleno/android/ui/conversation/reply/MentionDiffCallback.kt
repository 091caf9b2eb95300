package com.welleno.android.ui.conversation.reply

/**
 * The mention list's diff: suggestions compared by their suggestible id.
 */
typealias MentionDiffCallback = ReplyDiffCallback
