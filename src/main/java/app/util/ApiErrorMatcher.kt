/*
 * Helpers for classifying Retrofit HttpExceptions. They read the error body as text or as JSON of
 * a given type, read the status code, and test codes or message text against fixed values by exact
 * code or substring match.
 */
package app.util

import com.google.gson.Gson
import java.io.IOException
import java.lang.reflect.Type
import retrofit2.HttpException

object ApiErrorMatcher {

  @JvmStatic
  @Throws(IOException::class)
  fun <T> HttpException.fromJsonBody(type: Type): T {
    val gson = Gson()
    val response = this.response()
    return gson.fromJson(if (response != null && response.errorBody() != null) response.errorBody()!!.string() else null, type)
  }

  @JvmStatic
  fun HttpException.getStatusCode(): Int {
    val response = this.response()
    return if (response != null) {
      response.code()
    } else -1
  }

  @JvmStatic
  fun getErrorMessage(error: HttpException): String {
    val errorMsg: String?
    val response = error.response()

    if (response != null && response.errorBody() != null) {
      errorMsg = response.errorBody()!!.string()
    } else {
      errorMsg = null
    }

    return errorMsg ?: ""
  }

  @JvmStatic
  fun isBadRequest(statusCode: Int): Boolean = statusCode == 400

  @JvmStatic
  fun isExpiredToken(message: String?): Boolean {
    return message?.contains("EXPIRED_PASSWORD_RESET_TOKEN") ?: false
  }

  @JvmStatic
  fun isForbiddenStatus(statusCode: Int): Boolean = statusCode == 403

  @JvmStatic
  fun isServerError(statusCode: Int): Boolean = statusCode == 500

  /**
   * These substring checks are case-sensitive and need a non-null message, unlike isExpiredToken.
   */
  @JvmStatic
  fun isInvalidCredentials(message: String): Boolean = message.contains("invalid resource owner credentials")

  @JvmStatic
  fun isLoginThresholdBreached(message: String): Boolean = message.contains("FAILED_LOGIN_THRESHOLD_BREACHED")

  @JvmStatic
  fun isMissingPassword(message: String): Boolean = message.contains("missing password parameter")

  @JvmStatic
  fun isNotFound(statusCode: Int): Boolean = statusCode == 404

  @JvmStatic
  fun isUnauthorized(statusCode: Int): Boolean = statusCode == 401

  @JvmStatic
  fun isUnprocessable(statusCode: Int): Boolean = statusCode == 422

}
