/*
 * setPaused changes an AtomicBoolean that intercept reads on each call, so a change affects only
 * requests intercepted after it.
 */
package app.network

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Interceptor that, while paused, answers every request with a local 499 response instead of sending it.
 */
class NetworkPauseInterceptor(private val context: Context) : Interceptor {

    private val paused = AtomicBoolean(false)

    fun setPaused(value: Boolean) {
        // Either compareAndSet leaves the flag equal to value, so repeated calls with the same
        // value change nothing.
        if (value) paused.compareAndSet(false, true) else paused.compareAndSet(true, false)
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        // The local response has a body with no media type.
        return if (paused.get()) Response.Builder()
            .code(499)
            .body(ResponseBody.create(null, "Client cancelled request"))
            .message("Network requests are paused")
            .protocol(Protocol.HTTP_1_1)
            .request(chain.request())
            .build() else chain.proceed(chain.request())
    }
}
