/*
 * Exchanges a Google server auth code and email for one of two results: linking the account
 * through the authenticated service, or signing in through the login service to get an
 * AccessToken. Both requests are subscribed on the IO scheduler.
 */
package com.welleno.android.core.data.managers

import com.welleno.android.core.data.model.remote.account.GoogleAuthBody
import com.welleno.android.core.data.model.remote.login.AccessToken
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import retrofit2.Response

interface GoogleAccountManager : ServiceProvider {

  fun linkGoogleAccount2(serverAuthCode: String, email: String): Observable<Response<Void>> {
    val body = GoogleAuthBody(email, serverAuthCode)
    return authenticatedService.linkGoogleAccount(body).subscribeOn(Schedulers.io())
  }

  fun signInWithGoogle(serverAuthCode: String, email: String): Observable<AccessToken> {
    val body = GoogleAuthBody(email, serverAuthCode)
    return loginService.signinGoogleAccount(body).subscribeOn(Schedulers.io())
  }

}
