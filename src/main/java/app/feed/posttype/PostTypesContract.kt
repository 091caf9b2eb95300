/*
 * Provides the post-type load shared by presenters that implement this contract. loadPostTypes
 * fetches on the IO scheduler, drops null or empty results, and delivers to the implementer's
 * consumers on the main thread. The subscription goes into the implementer's compositeDisposable,
 * so clearing that disposable cancels it.
 */
package app.feed.posttype

import app.ui.base.BasePresenter2
import app.ui.base.MvpView
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.ui.feed.PostType
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

interface PostTypesContract<T : MvpView> : BasePresenter2<T> {

    val dataManager: DataManager
    val compositeDisposable: CompositeDisposable

    val postTypesConsumer: Consumer<List<PostType>>
    val errorConsumer: Consumer<Throwable>

    fun loadPostTypes() {
        // Loading only starts while a view is attached, so attach must precede this call.
        if (!isViewAttached) return

        // Empty post type lists are skipped
        compositeDisposable.add(
                dataManager.getPostTypes()
                        .subscribeOn(Schedulers.io())
                        .filter { it.isNullOrEmpty().not() }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(postTypesConsumer, errorConsumer)
        )
    }
}
