package conversation

import app.ui.base.BasePresenter
import app.ui.base.MvpView
import com.welleno.android.core.data.DataManager

/**
 * Shared base of the thread screen's presenters: a view of type V and the data manager they load
 * from.
 */
abstract class BaseConversationPresenter<V : MvpView>(val dataManager: DataManager) : BasePresenter<V>()
