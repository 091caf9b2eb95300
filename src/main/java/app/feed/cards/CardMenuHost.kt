/*
 * Drives a card's footer and menu row from the bound feed event. Either footer and menu are shown,
 * with the menu click, important badge and card click wired, or both are hidden.
 */
package app.feed.cards

import android.view.View
import android.view.ViewGroup
import com.welleno.android.core.data.model.ui.feed.CardClickAction
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel

interface CardMenuHost : FeedCardClickHandler {

    val importantBadge: View
    val menuButton: View
    val footerView: View

    fun setLoading(isLoading: Boolean) = setWidthMode(isLoading)

    fun setWidthMode(isLoading: Boolean)
    {
        // Width 0 collapses the footer while loading; otherwise it wraps its content.
        val params = footerView.layoutParams
        params.width = if(isLoading) 0 else ViewGroup.LayoutParams.WRAP_CONTENT
    }

    /**
     * Binds the menu row for [model]: the menu shows only when [menuVisible]; the menu of an
     * [expanded] card may dismiss it. [position] does not change the row.
     */
    fun bind(position: Int, model: FeedEventModel, menuVisible: Boolean, expanded: Boolean) =
        applyState(0, model, !menuVisible, expanded)

    fun applyState(
        loading: Int,
        feedEventModel: FeedEventModel?,
        isLoading: Boolean,
        showMenuOnly: Boolean
    ) {
        // Example: bind(3, model, menuVisible = false, expanded = true) calls applyState(0, model,
        // true, true). The footer is collapsed here, then the else branch hides footer and menu.
        setLoading((loading != 0) || isLoading)

        // Every check must pass: no loading, a model whose deleted equals false, not a preview,
        // and no body state error.
        if ((loading == 0) &&
            !isLoading &&
            feedEventModel != null &&
            feedEventModel.deleted == false &&
            !feedEventModel.preview &&
            !feedEventModel.hasBodyStateError()
        ) {
            menuButton.clicks(CardClickAction.FeedCardClick.OpenMenu(feedEventModel, showMenuOnly))
            footerView.visibility = View.VISIBLE

            menuButton.visibility = View.VISIBLE

            if (feedEventModel.isImportant()) {
                importantBadge.visibility = View.VISIBLE
            } else {
                importantBadge.visibility = View.GONE

            }

            onModelBound(feedEventModel)

        } else {
            menuButton.visibility = View.GONE
            footerView.visibility = View.GONE

        }
    }
}
