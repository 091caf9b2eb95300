package com.welleno.android.ui.login

import analytics.events.LoginScreen
import analytics.events.LoginScreen.UiEvent
import com.welleno.android.core.data.DataManager

interface LoginStateView {

    fun getCodeState(): LoginScreen

    val dataManager: DataManager

    object StateUpdater {

        @JvmStatic
        fun updateState(stateView: LoginStateView, uiState: UiEvent) {
            val state = stateView.getCodeState()
            stateView.dataManager.trackEvent(
                LoginScreen(
                    uiState,
                    state.stage,
                    state.buttons,
                    state.inputs
                )
            )
        }
    }
}
