package app.feed.cards

import android.view.View
import com.welleno.android.core.data.model.ui.feed.CardClickAction

interface ClickableCard : DisposableHolder {

    /**
     * Each call adds another subscription to getDisposables(). The action reaches the relay before
     * onClick runs.
     */
    fun View.clicks(
        action: CardClickAction,
        onClick: (() -> Unit)? = null
    ): Boolean {
        return getDisposables().add(B5.a_2.a(this)
            .subscribe {
                getClickRelay().accept(action)
                onClick?.invoke()
            })
    }

    fun getClickRelay(): D5.c_2<CardClickAction>
}
