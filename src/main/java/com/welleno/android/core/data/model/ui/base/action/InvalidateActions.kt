package com.welleno.android.core.data.model.ui.base.action

/**
 * Posted on the event bus when polling says a kind of data is out of date, so screens showing it
 * sync again. Listeners observe the case they care about by its class.
 */
sealed class InvalidateActions {
    object Conversations : InvalidateActions()
    object Folders : InvalidateActions()
    object Groups : InvalidateActions()
    object PostTypes : InvalidateActions()
    object Users : InvalidateActions()
    object ValreLio : InvalidateActions()
}
