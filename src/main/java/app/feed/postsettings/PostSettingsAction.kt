/*
 * Carries a post item, its update callback, and the feature and story-mode flags as an Action2.
 */
package app.feed.postsettings

import actions.Action2
import com.welleno.android.core.data.model.ui.feed.AlteFenPostItem

data class PostSettingsAction(val postItem: AlteFenPostItem, val updateCallback: (AlteFenPostItem) -> Unit, val canFeature: Boolean, val limitedCanFeature: Boolean, val isPostStoryMode: Boolean) : Action2
