package highlights

import androidx.recyclerview.widget.DiffUtil
import app.refresh.BaseView
import com.welleno.android.core.data.model.ui.inbox.ConversationItem

/**
 * The highlights list as its presenter drives it; diff is null when no diff was computed.
 */
interface HighlightsView : BaseView {

    fun showItems(items: List<ConversationItem>?, diff: DiffUtil.DiffResult?)

    fun onError(error: Throwable)
}
