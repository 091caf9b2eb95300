/*
 * Passes each request through unchanged. After the response arrives, it logs the negotiated TLS
 * version and cipher suite, and hands that string to the data manager when it differs from the
 * last one seen. The data manager comes from a Hilt entry point on first use.
 */
package app.network

import android.content.Context
import app.logging.Logger
import com.welleno.android.core.data.DataManager
import dagger.hilt.EntryPoints
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class TlsInfoInterceptor(private val context: Context) : Interceptor {
    lateinit var dataManager: DataManager
    /**
     * Starts empty, so the first handshake always reaches setTlsVersion.
     */
    private var lastTlsInfo: String = ""

    private fun logTlsInfo(response: Response?) {
        // Responses without a handshake, such as plain HTTP ones, skip logging entirely.
        response?.handshake?.let { handshake ->
            val s = "TLS: ${handshake.tlsVersion}, CipherSuite: ${handshake.cipherSuite}"
            Logger.log.debug(s)
            // setTlsVersion runs only when the version or cipher suite differs from the
            // previous handshake, not on every request.
            if (lastTlsInfo != s) {
                lastTlsInfo = s
                dataManager.setTlsVersion(s)
            }
        }
    }

    fun ensureInitialized() {
        if (::dataManager.isInitialized) return
        EntryPoints.get(context, Dependencies::class.java).apply {
            this@TlsInfoInterceptor.dataManager = this.dataManager
        }
    }


    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        ensureInitialized()
        return chain.proceed(chain.request()).also { response -> logTlsInfo(response) }
    }

    interface Dependencies {
        val dataManager: DataManager
    }
}
