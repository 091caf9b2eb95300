package app.stories

import app.ui.base.MvpView
import com.welleno.android.core.data.model.ui.base.DiffItem

/** The stories row of the feed, as its presenter fills it. */
interface CarouselView : MvpView {
    fun showItems(items: List<DiffItem>)

    fun showError(error: Throwable)
}
