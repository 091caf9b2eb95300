/*
 * Concrete account presenter for ConversationItemBinder views, adding nothing to its base.
 */
package app.ui.presenter

import com.welleno.android.core.data.DataManager

class AccountPresenter(override val dataManager: DataManager) : AccountBasePresenter<ConversationItemBinder>(dataManager)
