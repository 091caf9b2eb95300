/*
 * Action2 payload for a story id, optionally carrying the story and a message id.
 */
package com.welleno.android.core.data.model.ui.story

import actions.Action2

data class StoryAction(
    val storyId: String,
    val story: Story? = null,
    val messageId: String? = null
) : Action2
