package app.feed.cards

import android.view.View
import com.welleno.android.core.data.model.ui.feed.CardClickAction
import com.jakewharton.rxbinding3.view.clicks

interface ClickableCard {

    val disposables: io.reactivex.disposables.CompositeDisposable


    /**
     * Each call adds another subscription to disposables. The action reaches the relay before
     * onClick runs.
     */
    fun View.clicks(
        action: CardClickAction,
        onClick: (() -> Unit)? = null
    ): Boolean {
        return disposables.add(this.clicks()
            .subscribe {
                clickRelay.accept(action)
                onClick?.invoke()
            })
    }

    fun handleClick(view: View, action: CardClickAction): Boolean = view.clicks(action)

    /** A click on this view sends [action], with nothing more to run. */
    fun View.handleClickDefault(action: CardClickAction): Boolean = clicks(action)

    val clickRelay: com.jakewharton.rxrelay2.PublishRelay<CardClickAction>
}
