/*
 * Forwards long presses on a holder's root view to binderFactory2 as the given LongClickUiEvent.
 */
package com.welleno.android.ui.conversation.delegates.binders

import com.jakewharton.rxbinding3.view.longClicks
import inbox.events.LongClickUiEvent
import app.map.SingleDisposableHolder

interface LongClickBinder : BinderFactoryProvider<LongClickUiEvent> {

    fun bindLongClick(viewHolder: SingleDisposableHolder, longClickUiEvent: LongClickUiEvent) =
        LongClickHelper.bindLongClick(this, viewHolder, longClickUiEvent)

    object LongClickHelper {
        fun bindLongClick(binder: LongClickBinder, viewHolder: SingleDisposableHolder, longClickUiEvent: LongClickUiEvent) {
            // Disposing the old subscription first keeps a recycled holder from emitting the event
            // of its previous item, or emitting twice.
            viewHolder.disposable2?.dispose()

            viewHolder.rootView.isClickable = true
            viewHolder.disposable2 = viewHolder.rootView.longClicks().subscribe {
                binder.binderFactory2.accept(longClickUiEvent)
            }
        }
    }
}
