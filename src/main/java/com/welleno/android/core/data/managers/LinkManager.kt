package com.welleno.android.core.data.managers

import com.welleno.android.core.data.model.remote.ApiResource
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.MediaType.Companion.toMediaType
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

/**
 * One of the data layer's parts that DataManager implements.
 */
interface LinkManager : ServiceProvider {

    /**
     * Posts a client action: [path] is the action's already encoded path and [body] its JSON body.
     */
    fun postClientAction(path: String, body: String): Observable<ApiResource<Any>> =
        authenticatedService
            .postClientAction(path, body.toRequestBody("application/json".toMediaType()))
            .subscribeOn(Schedulers.io())
}
