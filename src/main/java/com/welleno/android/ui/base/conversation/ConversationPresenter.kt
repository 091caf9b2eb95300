package com.welleno.android.ui.base.conversation

import conversation.BaseConversationPresenter
import app.conversation.actions.ConversationCallbacks
import com.welleno.android.core.data.DataManager

/**
 * Ties the shared conversation presenter logic to ConversationCallbacks views.
 */
class ConversationPresenter(dataManager: DataManager) :
        BaseConversationPresenter<ConversationCallbacks>(dataManager)
