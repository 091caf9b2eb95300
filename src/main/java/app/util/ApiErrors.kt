/*
 * Top-level HttpException extensions. They decode the error body with Gson, read it as text
 * (logging an IOException and returning null), and test for a 403 with a null receiver allowed.
 */
package app.util

import timber.log.Timber
import com.google.gson.Gson
import java.io.IOException
import java.lang.reflect.Type
import retrofit2.HttpException

@Throws(IOException::class)
fun <T> HttpException.fromJsonBody(type: Type): T {
  val gson = Gson()
  val response = this.response()
  return gson.fromJson(if (response != null && response.errorBody() != null) response.errorBody()!!.string() else null, type)
}

fun HttpException.getErrorBody(): String? {
  return try {
    response()?.errorBody()?.string()
  } catch (e: IOException) {
    Timber.Forest.w("Login error: No error message could be found. %s", code())
    null
  }
}

/**
 * A null receiver counts as not forbidden.
 */
fun HttpException?.isForbidden(): Boolean = this != null && code() == 403
