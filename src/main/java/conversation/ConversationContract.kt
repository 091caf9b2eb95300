package conversation

import alias.Alias
import app.ui.base.BasePresenter2
import app.ui.base.MvpView
import app.ui.state.UiModel
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.entity.account.Account
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import io.reactivex.subscribers.DisposableSubscriber

/**
 * A presenter that knows who the user posts as: their own account, or one of their aliases.
 * Implementers supply the disposable slots, the subscriber of alias lists and the consumer of the
 * account.
 */
interface ConversationContract<V : MvpView> : BasePresenter2<V> {

    val dataManager: DataManager

    /** The load of the user's own account. */
    var conversationDisposable: Disposable?

    /** The load of the user's aliases. */
    var updateDisposable: Disposable?

    /** Receives each list of the user's aliases. */
    fun createSubscriber(): DisposableSubscriber<UiModel<List<Alias>>>

    /** Receives the user's own account. */
    fun getResultConsumer(): Consumer<UiModel<Account>>

    /**
     * Loads the user's own account once, off the main thread, and hands it to the result consumer
     * on the main thread; a failure arrives there as an error result. A load still running is
     * dropped first.
     */
    fun loadConversation() {
        conversationDisposable?.dispose()
        conversationDisposable = dataManager.getAccount()
            .take(1)
            .map { UiModel.success(it) }
            .onErrorReturn { UiModel.error(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(getResultConsumer())
    }
}
