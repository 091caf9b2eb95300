package app.ui.base

import com.welleno.android.core.data.DataManager

interface DataManagedView<V> : BasePresenter2<V> where V: MvpView {
    val dataManager: DataManager

    /**
     * Both calls do nothing while no view is attached.
     */
    fun refreshGroup(groupId: String) {
        if (view != null) {
            dataManager.markRead3(groupId)
        }
    }

    fun removeGroup(groupId: String) {
        if (view != null) {
            dataManager.markRead4(groupId)
        }
    }
}
