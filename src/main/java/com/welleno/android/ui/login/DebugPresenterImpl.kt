package com.welleno.android.ui.login

import app.ui.base.BasePresenter
import com.welleno.android.core.data.DataManager

/**
 * Only supplies dataManager; all debug behaviour comes from DebugPresenter defaults.
 * Declares no members of its own; all its behaviour comes from BasePresenter and DebugPresenter.
 */
class DebugPresenterImpl(override val dataManager: DataManager) : BasePresenter<DebugView>(), DebugPresenter<DebugView>
