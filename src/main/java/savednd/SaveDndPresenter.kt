package savednd

import app.ui.base.BasePresenter
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.remote.account.DoNotDisturbResource
import com.welleno.android.core.data.model.remote.account.UpdateAccountResource
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import option.Maybe2
import org.joda.time.DateTime

/** Saves the do-not-disturb switch, daily window and time zone; the stored account follows. */
class SaveDndPresenter(private val dataManager: DataManager) : BasePresenter<SaveDndView>() {

    fun saveToggle(enabled: Boolean) = save(dataManager.updateAccount(UpdateAccountResource(dndEnabled = Maybe2.Some(enabled))))

    fun saveTimeZone(timeZone: String) = save(dataManager.updateAccount(UpdateAccountResource(timezone = Maybe2.Some(timeZone))))

    /** Times come as the app formats them, e.g. "22:00"; the account is fetched again afterwards. */
    fun updateTimes(startTime: String, endTime: String) {
        if (startTime.isEmpty() || endTime.isEmpty()) return
        save(dataManager.saveDoNotDisturb(DoNotDisturbResource.dnd(startTime, endTime)).flatMap { dataManager.fetchAccount() })
    }

    /** A snooze is a dated do-not-disturb from [from] until [to]. */
    fun applySnooze(from: DateTime, to: DateTime) =
        save(dataManager.saveDoNotDisturb(DoNotDisturbResource.snooze(from.toString(), to.toString())).flatMap { dataManager.fetchAccount() })

    fun clearSnooze() = save(dataManager.deleteDateDoNotDisturb().flatMap { dataManager.fetchAccount() })

    private fun save(request: Observable<*>) {
        disposables.add(
            request.observeOn(AndroidSchedulers.mainThread())
                .subscribe({ view?.onSuccess() }, { view?.onError(it) })
        )
    }

    override fun detach() {
        disposables.clear()
        super.detach()
    }
}
