/*
 * Parses the error body of a failed Retrofit call into an ApiResource typed with Any through
 * fromJsonBody, returning whatever nullable result that gives.
 */
package network.api

import app.util.fromJsonBody
import com.google.gson.reflect.TypeToken
import com.welleno.android.core.data.model.remote.ApiResource
import java.lang.reflect.Type
import retrofit2.HttpException

/**
 * Helper function to extract [ApiResource] from a [retrofit2.HttpException].
 */
fun HttpException.parseApiResource(): ApiResource<*>? {
    val type: Type = TypeToken.getParameterized(ApiResource::class.java, Any::class.java).type
    return fromJsonBody(type)
}
