package com.welleno.android.ui.login

import app.ui.base.BasePresenter
import com.welleno.android.core.data.DataRepository

/**
 * Declares no members of its own; all its behaviour comes from BasePresenter and DebugPresenter.
 */
class LoginPresenter(
    override val dataManager: DataRepository
) : BasePresenter<DebugView>(), DebugPresenter<DebugView>
