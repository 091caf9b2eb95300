/*
 * Adds a bearer token, read from the stored access token, to each request whose host the config
 * reports as the current host. Requests to other hosts pass through without the header.
 * Dependencies come from a Hilt entry point on the first intercept call. If reading the token
 * fails with a security or class-loading error, the request is not sent and a locally built 400
 * response is returned instead.
 */
package app.network

import android.content.Context
import app.logging.Logger
import com.welleno.android.core.data.ConfigManager
import com.welleno.android.core.data.DataManager
import dagger.hilt.EntryPoints
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody
import java.io.IOException
import java.security.GeneralSecurityException
import javax.net.ssl.HttpsURLConnection

class AccessTokenInterceptor(private val context: Context) : Interceptor {

    interface Dependencies {
        val dataManager: DataManager
        val configManager: ConfigManager
    }

    lateinit var dataManager: DataManager
    lateinit var configManager: ConfigManager

    /**
     * Builds a synthetic 400 response tied to the original request, with an empty HTML body; a
     * null exception message becomes an empty status message.
     */
    private fun errorResponse(chain: Interceptor.Chain, message: String?): Response {
        return Response.Builder()
            .code(HttpsURLConnection.HTTP_BAD_REQUEST) // indicate there was a client error
            .protocol(Protocol.HTTP_2)
            .message(message ?: "")
            .request(chain.request())
            .body(ResponseBody.create("text/html; charset=utf-8".toMediaTypeOrNull(), ""))
            .build()
    }

    /**
     * Dependencies come from the Hilt entry point on first use. Only dataManager is checked
     * because both fields are assigned together, under this method's lock.
     */
    @Synchronized
    fun ensureInitialized() {
        if (::dataManager.isInitialized) return
        EntryPoints.get(context, Dependencies::class.java)
            .apply {
                this@AccessTokenInterceptor.dataManager = this.dataManager
                this@AccessTokenInterceptor.configManager = this.configManager
            }
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        ensureInitialized()
        val original = chain.request()
        // An IOException from chain.proceed is not caught here and reaches the caller, as the
        // @Throws declares.
        return try {
            val request = original.newBuilder()
            val host = original.url.host
            if (configManager.isCurrentHost(host)) {
                // The method and body are set to the original's, so the Authorization header is
                // the only change.
                request.header("Authorization",
                        "Bearer " + dataManager.readStoredAccessToken())
                        .method(original.method, original.body)
            }
            chain.proceed(request.build())
        } catch (e: GeneralSecurityException) {
            Logger.log.error(e, "Error intercepting access token")
            // respond client side to client side error
            errorResponse(chain, e.message)
        } catch (e: ClassNotFoundException) {
            Logger.log.error(e, "Error intercepting access token")
            // respond client side to client side error
            errorResponse(chain, e.message)
        }
    }
}
