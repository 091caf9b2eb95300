/*
 * Gives a presenter group-membership subscriptions through its data manager, made only while a
 * view is attached. refreshGroup subscribes to members added, and removeGroup to members removed.
 */
package app.ui.base

import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.managers.SubscriptionManager

interface DataManagedView<V> : BasePresenter2<V> where V: MvpView {
    val dataManager: DataManager

    fun refreshGroup(groupId: String) {
        if (view != null) {
            SubscriptionManager.SubscriptionHelper.subscribeToMemberAdded(dataManager, groupId)
        }
    }

    fun removeGroup(groupId: String) {
        if (view != null) {
            SubscriptionManager.SubscriptionHelper.subscribeToMemberRemoved(dataManager, groupId)
        }
    }
}
