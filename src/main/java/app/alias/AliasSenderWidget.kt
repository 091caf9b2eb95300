/*
 * Shows the chosen sender alias as an avatar by wiring a presenter to a shared alias-selection
 * state. bind attaches the view and starts syncing, then subscribes to selection changes and shows
 * any alias already chosen. When no alias is chosen, onAccountLoaded builds one from the account
 * and stores it back in the shared state, so later binds reuse it.
 */
package app.alias

import app.ui.binding4.AvatarItemBinding
import alias.picker.ChooseAliasState
import android.content.Context
import android.view.LayoutInflater
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.entity.account.Account
import com.welleno.android.core.data.model.ui.feed.AliasSenderItem
import extensions.setVisible
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import logging.Logger

class AliasSenderWidget : BaseMvpView, AliasSenderView {
    @Inject lateinit var presenter: AliasSenderPresenter
    @Inject lateinit var chooseAliasState: ChooseAliasState
    @Inject lateinit var dataManager: DataManager

    private var subscription: Disposable? = null

    /**
     * This is inflated with this widget as its parent, so the avatar layout becomes the widget's
     * content.
     */
    private val binding: AvatarItemBinding = AvatarItemBinding.inflate(LayoutInflater.from(context), this)

    constructor(context: Context?) : super(context)

    override fun setLoading(loading: Boolean) {
        // Visibility follows the flag: the presenter sets it to true when an account arrives and
        // to false on an empty alias list.
        setVisible(loading)
    }

    override fun showError(e: Throwable) {
        Logger.log.error(e, "Error getting account")
    }

    fun bind() {
        presenter.attachView(this)
        presenter.startEventsSync()
        presenter.startSync()

        // Disposing first keeps repeated bind calls from stacking subscriptions on the selection
        // subject.
        subscription?.dispose()
        subscription = chooseAliasState.getSubject().subscribe({ assessment ->
            onAssessmentSelected(assessment)
        })

        // This covers a selection made before this bind, which the subscription above does not
        // deliver.
        val alias = chooseAliasState.selectedAlias
        if (alias != null) {
            onAssessmentSelected(alias)
        }
    }

    fun unbind() {
        presenter.detachView()
    }

    override fun onDetachedFromWindow() {
        subscription?.dispose()
        super.onDetachedFromWindow()
    }

    override fun onAccountLoaded(account: Account) {
        var alias = chooseAliasState.selectedAlias
        if (alias == null) {
            // A null account id becomes an empty string.
            alias = AliasSenderItem(account.id ?: "", account.displayName, account.detailsLine, account.initials, account.profilePhotoId)
        }
        chooseAliasState.selectedAlias = alias
        onAssessmentSelected(alias)
    }

    private fun onAssessmentSelected(alias: AliasSenderItem) {
        binding.avatar.updateAvatar(alias.profilePhotoId, alias.initials)
    }
}
