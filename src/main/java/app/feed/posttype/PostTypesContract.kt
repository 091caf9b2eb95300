package app.feed.posttype

import app.ui.base.MvpPresenter
import app.ui.base.MvpView
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.ui.feed.PostType
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

interface PostTypesContract<T : MvpView> : MvpPresenter<T> {

    val dataManager: DataManager
    val compositeDisposable: CompositeDisposable

    val postTypesConsumer: Consumer<List<PostType>>
    val errorConsumer: Consumer<Throwable>

    fun loadPostTypes() {
        // Called before a view is attached, this subscribes to nothing and loads nothing.
        if (!isViewAttached) return

        // Empty post type lists are skipped
        compositeDisposable.add(
                dataManager.observePostTypes()
                        .m0(Schedulers.c())
                        .K { it.isNullOrEmpty().not() }
                        .Z(AndroidSchedulers.mainThread())
                        .subscribe(postTypesConsumer, errorConsumer)
        )
    }
}
