/*
 * Runs user authentication for a host that holds biometric settings and a pending callbacks pair.
 * The interface's default methods forward to PromptSupport and pass the host itself. When
 * AndroidVersion.isAndroidQ is true, authenticate stores the callbacks on the host and opens the
 * system device-credential screen. Otherwise it shows a BiometricPrompt whose callback calls the
 * given lambdas directly. The credential screen answers through an activity result, and
 * handleActivityResult reads the stored callbacks, so the host's activity has to forward that
 * result there.
 */
package app.biometric

import timber.log.Timber
import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.result.StringRes
import app.util.AndroidVersion
import com.welleno.android.core.data.biometric.BiometricAuthenticationException
import androidx.biometric.BiometricPrompt

interface BiometricPromptHost {
    val biometricSettings: BiometricSettings
    /**
     * startBiometricAuth sets this before the credential screen opens, and handleActivityResult
     * reads it; while it is null, results are dropped through the safe calls.
     */
    var callbacks: BiometricCallbacks?
    fun handleActivityResult(requestCode: Int, resultCode: Int) =
        PromptSupport.handleActivityResult(this, requestCode, resultCode)
    fun promptDeviceCredential(activity: FragmentActivity, error: (BiometricResult.Error) -> Unit) =
        PromptSupport.promptDeviceCredential(this, activity, error)
    fun authenticate(host: FragmentActivity,
                     success: (BiometricResult.Success) -> Unit,
                     error: (BiometricResult.Error) -> Unit) =
        PromptSupport.authenticate(this, host, success, error)

    object PromptSupport {
        // Request codes other than the one used in promptDeviceCredential are ignored; any result
        // other than RESULT_OK, cancel included, reaches the error callback with code -1.
        fun handleActivityResult(biometricPromptHost: BiometricPromptHost, requestCode: Int, resultCode: Int) {
            // request code used when asking for the device credential
            if (requestCode != 18395649) return
            if (resultCode == Activity.RESULT_OK) {
                biometricPromptHost.callbacks?.success?.invoke(BiometricResult.Success)
            } else {
                biometricPromptHost.callbacks?.error?.invoke(BiometricResult.Error("Unable to authenticate", -1))
            }
        }
        private fun createBiometricPrompt(biometricPromptHost: BiometricPromptHost,
                                          activity: FragmentActivity,
                                          successCallback: (BiometricResult.Success) -> Unit,
                                          errorCallback: (BiometricResult.Error) -> Unit): BiometricPrompt {
            // The main executor makes the callbacks below run on the main thread.
            val executor = ContextCompat.getMainExecutor(activity)
            val callback = object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationError(errorCode: Int, errorMessage: CharSequence) {
                    super.onAuthenticationError(errorCode, errorMessage)
                    // The platform's error code and message go to the caller first, then are
                    // logged as an exception.
                    errorCallback.invoke(BiometricResult.Error(errorMessage.toString(), errorCode))
                    Timber.Forest.e(BiometricAuthenticationException("There was an error: $errorCode, $errorMessage"))
                }
                // A rejected attempt is only logged, and no caller callback runs for it.
                override fun onAuthenticationFailed() {
                    super.onAuthenticationFailed()
                    Timber.Forest.e(BiometricAuthenticationException("There was an error: UNKNOWN"))
                }
                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    super.onAuthenticationSucceeded(result)
                    successCallback.invoke(BiometricResult.Success)
                    Timber.Forest.d("Authentication success: ${result.authenticationType}")
                }
            }
            return BiometricPrompt(activity, executor, callback)
        }
        fun promptDeviceCredential(biometricPromptHost: BiometricPromptHost,
                                   activity: FragmentActivity,
                                   error: (BiometricResult.Error) -> Unit) {
            // If the KeyguardManager is missing, or no confirmation intent can be created (for
            // example, when no secure lock is set), this reports unknownError ("Unknown error",
            // code -1) and opens nothing.
            val keyGuardManager = activity.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager?
                    ?: return run { error.invoke(BiometricResult.Error.unknownError()) }
            val verifyIntent = keyGuardManager.createConfirmDeviceCredentialIntent(activity.getString(StringRes.authTitle), activity.getString(StringRes.authDescription))
                    ?: return run { error.invoke(BiometricResult.Error.unknownError()) }
            // Together these flags open the confirmation screen in a new task rather than an
            // existing one.
            verifyIntent.flags = Intent.FLAG_ACTIVITY_MULTIPLE_TASK.or(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
            // The outcome comes back as an activity result with this request code, which
            // handleActivityResult matches.
            activity.startActivityForResult(verifyIntent, 18395649)
        }
        fun authenticate(biometricPromptHost: BiometricPromptHost,
                         host: FragmentActivity,
                         success: (BiometricResult.Success) -> Unit,
                         error: (BiometricResult.Error) -> Unit) {
            // The error lambda is wrapped in a new function that forwards each error to the caller
            // unchanged.
            startBiometricAuth(biometricPromptHost, host, successCallback = success) {
                error(it)
            }
        }
        private fun startBiometricAuth(biometricPromptHost: BiometricPromptHost,
                                       activity: FragmentActivity,
                                       successCallback: (BiometricResult.Success) -> Unit,
                                       errorCallback: (BiometricResult.Error) -> Unit) {
            val biometricSettings = biometricPromptHost.biometricSettings
            // The prompt info is built on both paths but shown only on the BiometricPrompt path,
            // and it requires confirmation exactly when isBiometricEnabledAndSupported is false.
            val builder = BiometricPrompt.PromptInfo.Builder()
                    .setTitle(activity.getString(StringRes.authTitle))
                    .setDescription(activity.getString(StringRes.authDescription))
                    // allowed authenticator flags
                    .setAllowedAuthenticators(33023)
                    .setConfirmationRequired(!biometricSettings.isBiometricEnabledAndSupported())
            // The callbacks must be stored before the screen opens because handleActivityResult
            // reads them afterwards; if no intent can be made, errorCallback is called directly.
            if (AndroidVersion.isAndroidQ()) {
                biometricPromptHost.callbacks = BiometricCallbacks(successCallback, errorCallback)
                biometricPromptHost.promptDeviceCredential(activity, errorCallback)
            } else {
                // Nothing is stored on the host on this path; the prompt's own callback invokes
                // the lambdas.
                val biometricPrompt = createBiometricPrompt(biometricPromptHost, activity, successCallback, errorCallback)
                biometricPrompt.authenticate(builder.build())
            }
        }
    }
}
