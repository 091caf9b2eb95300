package com.welleno.android.core.data.remote

import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.remote.login.ImportContactDetailsResource
import com.welleno.android.core.data.model.remote.login.LoginMethods
import com.welleno.android.core.data.model.remote.login.ValidateImportResourceCode
import com.welleno.android.core.data.model.remote.registration.RegisterResource
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Finding out how an email, phone number or domain may sign in, and the sign-up steps that come
 * before a login. Sent with the client credentials, like LoginService.
 */
interface LoginMethodsService {

    /**
     * Pass either an email or a domain; a null query is left out of the URL.
     */
    @GET("login-methods")
    fun getLoginMethods(
        @Query("email") email: String? = null,
        @Query("domain") domain: String? = null,
        @Query("suppress_404_tracking") suppress404Tracking: Boolean? = null
    ): Observable<LoginMethods>

    @GET("verify-domain/{domain}")
    fun verifyDomain(@Path("domain") domain: String): Observable<LoginMethods>

    @POST("register")
    fun register(@Body resource: RegisterResource): Observable<ApiResource<Any>>

    @GET("import/{importCode}")
    fun validateImportCode(@Path("importCode") importCode: String): Observable<ApiResource<ValidateImportResourceCode>>

    @POST("import/contact-details")
    fun importContactDetails(@Body contactDetails: ImportContactDetailsResource): Observable<ApiResource<Any>>
}
