package app.feed.posttype2

import com.welleno.android.core.data.DataManager

/** Folder banners show, and the hub's folders sync, with the feed where the suggested hub is in it. */
fun DataManager.isFoldersEnabled(): Boolean = isSuggestedHubInFeedEnabled

/** A session not (yet) validated sees the feed restricted: no promo and no trending carousel. */
fun DataManager.isRestrictedMode(): Boolean = !isOfflineAllowed()

/** Whether the user put away the prompt an empty feed shows. */
fun DataManager.isEmptyFeedPromptDismissed(): Boolean =
    sharedPreferences.getBoolean("empty_feed_prompt_dismissed", false)
