/*
 * Runs Google Sign-In and passes the resulting account's server auth code and email to the
 * backend, reporting outcomes to a `GoogleSignInView`. `getSignInIntent` creates the client on
 * first use, signs out the cached account and returns the intent. The caller launches that intent
 * and passes the resulting task to `handleSignInResult` or `handleLinkResult`. Both go through
 * `processSignInResult`, which sends `signInCode` to `linkWithServer` and `linkCode` to
 * `linkAccount`. Backend results are observed on the main thread, and every view callback is
 * skipped when no view is attached.
 */
package aa

import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Scope
import com.google.android.gms.tasks.Task
import com.welleno.android.core.data.AppUrls
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.remote.login.AccessToken
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import logging.Logger
import app.ui.base.BasePresenter
import googleauth.GoogleSignInView
import retrofit2.Response

class GoogleSignInHelper(private val dataManager: DataManager, private val configManager: AppUrls) : BasePresenter<GoogleSignInView>() {

    /**
     * These two routing codes are only compared inside `processSignInResult`.
     */
    private val signInCode = 1
    private val linkCode = 2
    /**
     * Set by `initClient`, which `signOut` and therefore `getSignInIntent` call before using it.
     */
    lateinit var googleSignInClient: GoogleSignInClient

    /**
     * If the auth code or email is null, the method reports `onGoogleLinkFailed` without a
     * request. A non-2xx response also reports link failure. Success reports
     * `onGoogleAccountLinked` with a null token, because the empty body carries none.
     */
    private fun linkWithServer(account: GoogleSignInAccount) {
        val token = account.serverAuthCode
        val email = account.email
        if (token != null && email != null) {
            // `observeOn` moves the view callbacks onto the Android main thread.
            dataManager.linkGoogleAccount2(token, email)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DisposableObserver<Response<Void>>() {
                    override fun onNext(t: Response<Void>) {
                        if (!t.isSuccessful){
                            getView()?.onGoogleLinkFailed()
                        } else {
                            getView()?.onGoogleAccountLinked(null, configManager.adminUrl)
                        }
                    }

                    override fun onComplete() {
                        Logger.info("Completed linking of Google account")
                    }

                    // Transport errors are sent to `onGoogleSignInError`, separately from HTTP
                    // failures, which are handled in `onNext`.
                    override fun onError(e: Throwable) {
                        getView()?.onGoogleSignInError(e)
                    }

                })
        } else {
            getView()?.onGoogleLinkFailed()
        }
    }

    private fun linkAccount(account: GoogleSignInAccount, type: String?) {
        val code = account.serverAuthCode
        val email = account.email

        if (code != null && email != null) {

            if (type != null && !email.equals(type, ignoreCase = true)) {
                getView()?.onEmailMismatch()
                return
            }

            dataManager.signInWithGoogle(code, email)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DisposableObserver<AccessToken>() {
                    override fun onNext(t: AccessToken) {
                        // The backend's token is handed to the view together with the admin URL.
                        getView()?.onGoogleAccountLinked(t, configManager.adminUrl)
                    }

                    override fun onComplete() {
                        Logger.info("Completed linking of Google account")
                    }

                    override fun onError(e: Throwable) {
                        getView()?.onGoogleSignInError(e)
                    }

                })
        } else {
            // Unlike `linkWithServer`, missing data here reports a sign-in failure rather than a
            // link failure.
            getView()?.onGoogleSignInFailed()
        }
    }

    fun handleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        processSignInResult(completedTask, signInCode, null)
    }

    fun handleLinkResult(completedTask: Task<GoogleSignInAccount>, type: String?) {
        processSignInResult(completedTask, linkCode, type)
    }

    fun processSignInResult(completedTask: Task<GoogleSignInAccount>, code: Int, type: String?) {
        try {
            // `getResult(ApiException::class.java)` rethrows a failed task as `ApiException`. A
            // null account, or a code other than the two above, leads to no callback at all.
            val acct = completedTask.getResult(ApiException::class.java)
            if (acct != null) {
                if (code == signInCode){
                    linkWithServer(acct)
                } else if (code == linkCode){
                    linkAccount(acct, type)
                }
            }
        } catch (e: ApiException) {
            // The status code is logged as its readable name from `GoogleSignInStatusCodes`.
            Logger.warning(
                e, "SignInResult failed with code - %s",
                GoogleSignInStatusCodes.getStatusCodeString(e.statusCode)
            )
            getView()?.onGoogleSignInFailed()
        }
    }

    private fun initClient(context: Context, isDriveAuth: Boolean) {
        // The client is built only once. On later calls the `context` and `isDriveAuth` arguments
        // have no effect.
        if (!::googleSignInClient.isInitialized) {
            val gso =
                GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .requestServerAuthCode(configManager.supportPath, isDriveAuth)
                    .requestScopes(
                        Scope("https://www.googleapis.com/auth/drive.readonly"),
                        Scope("https://www.googleapis.com/auth/calendar")
                    )
                    .build()
            googleSignInClient = GoogleSignIn.getClient(context, gso)
        }
    }

    private fun signOut(context: Context, isDriveAuth: Boolean) {
        initClient(context, isDriveAuth)
        // Sign-out runs asynchronously, and its listeners only log the outcome.
        googleSignInClient.signOut()
            .addOnCompleteListener { if (it.isSuccessful) Logger.debug("Success signing out %s" ,it.result)}
            .addOnFailureListener { exception -> Logger.error(exception, "Error signing out")}
            .addOnSuccessListener { Logger.debug("Success signing out") }
    }

    fun getSignInIntent(context: Context) : Intent {
        // Clearing the cached account makes the returned intent ask for an account again. The
        // intent is returned without waiting for sign-out to finish.
        signOut(context, false)
        return googleSignInClient.signInIntent
    }
}
