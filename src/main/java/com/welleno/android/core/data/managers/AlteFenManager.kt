package com.welleno.android.core.data.managers

import com.welleno.android.core.data.EventBus
import com.welleno.android.core.data.model.ui.base.action.LogoutProgressAction
import io.reactivex.Observable

/**
 * What the share box asks of the data layer beyond the feed: the events that close an open share
 * box.
 */
interface AlteFenManager {

    val rxEventBus: EventBus

    /** Emits true each time an open share box must close: when the user signs out. */
    fun alteFenDismissEvents(): Observable<Boolean> =
        rxEventBus.observe(LogoutProgressAction::class.java).map { true }
}
