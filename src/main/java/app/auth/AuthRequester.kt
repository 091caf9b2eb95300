/*
 * Turns an authentication request into one of three outcomes: an immediate success, a
 * BiometricPromptAction, or a BiometricProtectAction posted on rxEventBus. requestAuthentication
 * picks a path by mode. Prompt goes through checkAuthState and Verify through handleSessionMode,
 * and both end in postAuthRequest or postAuthRequestWithError. Implementers supply dataManager,
 * whose accountState the checks read and clearPending changes, and rxEventBus, which receives the
 * actions.
 */
package app.auth

import app.biometric.BiometricMode
import app.biometric.BiometricProtectAction
import app.biometric.BiometricPromptAction
import app.biometric.BiometricResult
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.EventBus

interface AuthRequester {
    val dataManager: DataManager
    val rxEventBus: EventBus

    /**
     * Requests authentication for [mode] by posting the matching action to [rxEventBus].
     *
     *    @param mode to request new authentication with
     *    @param allowOffline for [BiometricMode.Prompt], posts a [BiometricProtectAction] instead of a
     *    [BiometricPromptAction]
     *    @param error is invoked when the prompt fails; when null, a [BiometricProtectAction] marked as
     *    error is posted instead
     *
     */
    fun requestAuthentication(
        mode: BiometricMode = BiometricMode.Verify,
        allowOffline: Boolean = false,
        success: (BiometricResult.Success) -> Unit,
        error: ((BiometricResult.Error) -> Unit)? = null,
    ) {
        when (mode) {
            is BiometricMode.Prompt -> checkAuthState(allowOffline, mode, success, error)
            is BiometricMode.Verify -> handleSessionMode(mode, success, error)
        }
    }

    /**
     * Succeeds right away while authentication is pending outside an active session
     */
    private fun checkAuthState(
        allowOffline: Boolean,
        mode: BiometricMode,
        success: (BiometricResult.Success) -> Unit,
        error: ((BiometricResult.Error) -> Unit)?,
    ) {
        when {
            // This branch wins even when allowOffline is false: with no active session and a
            // pending auth, success runs at once, nothing is posted and the pending flag is left
            // set.
            !dataManager.accountState.isSessionActive() &&
                    dataManager.accountState.hasPendingAuth() ->
                success(BiometricResult.Success)
            // Only this branch wraps success in onAuthSuccess, so clearPending runs before the
            // caller's callback; every other path passes success through untouched.
            !allowOffline -> postAuthRequestWithError(mode, { onAuthSuccess(success, it) }, error)
            else -> postAuthRequest(mode, success)
        }
    }

    private fun onAuthSuccess(
        success: (BiometricResult.Success) -> Unit,
        result: BiometricResult.Success,
    ) {
        dataManager.accountState.clearPending()
        success(result)
    }

    private fun handleSessionMode(
        mode: BiometricMode,
        success: (BiometricResult.Success) -> Unit,
        error: ((BiometricResult.Error) -> Unit)?,
    ) {
        when {
            // isOfflineAllowed is checked before requiresAuth, so when it is true no action is
            // posted even if authentication is required.
            dataManager.isOfflineAllowed() -> success(BiometricResult.Success)
            dataManager.accountState.requiresAuth() ->
                postAuthRequestWithError(mode, success, error)
            else -> postAuthRequest(mode, success)
        }
    }

    private fun postAuthRequest(
        mode: BiometricMode,
        success: (BiometricResult.Success) -> Unit,
    ) = rxEventBus.post(
        BiometricProtectAction(mode = mode, hasError = false, success = success)
    )

    /**
     * A non-null error callback goes to the prompt as is; a null one is replaced by a lambda that
     * calls onAuthError with the same success callback.
     */
    private fun postAuthRequestWithError(
        mode: BiometricMode,
        success: (BiometricResult.Success) -> Unit,
        error: ((BiometricResult.Error) -> Unit)?,
    ) = rxEventBus.post(BiometricPromptAction(
        success = success,
        error = error ?: { onAuthError(mode, success, it) }
    ))

    private fun onAuthError(
        mode: BiometricMode,
        success: (BiometricResult.Success) -> Unit,
        errorResponse: BiometricResult.Error,
    ) {
        rxEventBus.post(
            BiometricProtectAction(mode = mode, hasError = true, success = success)
        )
    }
}
