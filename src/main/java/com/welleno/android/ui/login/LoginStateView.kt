package com.welleno.android.ui.login

import analytics.events.LoginScreen
import analytics.events.LoginScreen.UiEvent
import com.welleno.android.core.data.DataManager

interface LoginStateView {

    fun getCodeState(): LoginScreen

    val dataManager: DataManager

    /** Tracks [uiState] on this screen's stage, buttons and inputs. */
    fun trackEvent(uiState: UiEvent) = StateUpdater.updateState(this, uiState)

    fun setScreenState(uiState: UiEvent) = trackEvent(uiState)

    /** Applies the window insets to this screen's container. */
    fun applyInsets() {
    }

    /** Makes room for the keyboard when a field takes focus, by applying the insets again. */
    fun hideContainer() = applyInsets()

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
