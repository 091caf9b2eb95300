package com.welleno.android.core.data.remote

import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.remote.account.ChangePasswordResource
import com.welleno.android.core.data.model.remote.account.GoogleAuthBody
import com.welleno.android.core.data.model.remote.account.ResetPasswordResource
import com.welleno.android.core.data.model.remote.integration.ServiceResource
import com.welleno.android.core.data.model.remote.login.AccessToken
import com.welleno.android.core.data.model.remote.login.Login
import io.reactivex.Observable
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Calls made before there is a user token. ApiClient sends them with the app's client
 * credentials as basic authorization.
 */
interface LoginService {

    /**
     * One endpoint for every grant type. The Result keeps error responses and headers, so the
     * caller can tell a rejected refresh from a network failure.
     */
    @POST("oauth/token")
    fun loginOrRefreshToken(@Body login: Login): Observable<Result<AccessToken>>

    @POST("auth/google/signin")
    fun signinGoogleAccount(@Body body: GoogleAuthBody): Observable<AccessToken>

    /**
     * [service] names the provider, e.g. "google" or "o365".
     */
    @GET("auth/{service}")
    fun getAuthService(@Path("service") service: String): Observable<ApiResource<ServiceResource>>

    /**
     * Asks for a reset link to be sent to the email address.
     */
    @POST("password/reset")
    fun resetPassword(@Body resource: ResetPasswordResource): Observable<ApiResource<Any>>

    /**
     * Sets the new password with the token from the reset link.
     */
    @POST("password/change")
    fun changePassword(@Body resource: ChangePasswordResource): Observable<ApiResource<Any>>
}
