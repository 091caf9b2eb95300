/*
 * A debug-mode callback whose default implementation only logs the name and production flag.
 */
package com.welleno.android.ui.login

import app.ui.base.MvpView
import logging.Logger

interface DebugView : MvpView {

    fun onDebugModeChanged(name: String, isProd: Boolean) {
        Logger.info("Debug mode changed: $name, isProd: $isProd")
    }
}
