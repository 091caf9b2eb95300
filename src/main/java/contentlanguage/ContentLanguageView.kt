package contentlanguage

import app.ui.base.BaseView
import com.welleno.android.core.data.model.ui.translation.ContentLanguageItem

/**
 * The view of [ContentLanguagePresenter]: it is handed the languages found, or the error that
 * stopped the search.
 */
interface ContentLanguageView : BaseView {
    fun showItems(items: List<ContentLanguageItem>?)

    fun showLoadError(throwable: Throwable?)
}
