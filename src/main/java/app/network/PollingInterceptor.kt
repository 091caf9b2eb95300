/*
 * Rewrites the polling_id query parameter before sending and watches for 422 responses that report
 * a polling id. A request carrying polling_id treats it as a flag: its value decides whether the
 * stored polling id replaces it or the parameter is removed. Requests without the parameter are
 * sent untouched. Dependencies come from a Hilt entry point, and a synchronized check on
 * dataManager guards that setup.
 */
package app.network

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.welleno.android.core.data.DataManager
import dagger.hilt.EntryPoints
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.nio.charset.Charset

/**
 * Adds or removes the polling id query parameter and stops polling when a 422 response reports a polling id.
 */
class PollingInterceptor(private var context: Context) : Interceptor {

    interface Dependencies {
        val dataManager: DataManager
        val gson: Gson
    }

    lateinit var dataManager: DataManager
    lateinit var gson: Gson

    private fun removePollingId(chain: Interceptor.Chain): Request {
        val httpUrl = chain.request().url.newBuilder().removeAllQueryParameters("polling_id").build()
        return chain.request().newBuilder().url(httpUrl).build()
    }

    private fun addPollingId(chain: Interceptor.Chain): Request {
        // setQueryParameter replaces every existing polling_id value with the single id from the
        // stored polling state.
        val httpUrl =
            chain.request().url.newBuilder()
                .setQueryParameter("polling_id", dataManager.getPollingState().pollingContainer.pollingId).build()
        return chain.request().newBuilder().url(httpUrl).build()
    }

    private fun selectPollingRequest(
        chain: Interceptor.Chain,
        dashboardPolling: Boolean
    ): Request {
        return if (dataManager.isPremium && dashboardPolling) {
            addPollingId(chain)
        } else {
            removePollingId(chain)
        }
    }

    @Synchronized
    fun ensureInitialized() {
        if (::dataManager.isInitialized) return
        EntryPoints.get(context, Dependencies::class.java).apply {
            this@PollingInterceptor.dataManager = this.dataManager
            this@PollingInterceptor.gson = this.gson
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        ensureInitialized()
        val request = chain.request()
        // Example: polling_id=true on a premium account is replaced by the stored id.
        // polling_id=TRUE does the same, since toBoolean ignores case. polling_id=false, any other
        // value, or a non-premium account drops the parameter.
        val pollingParam = chain.request().url.queryParameter("polling_id")
        val response = chain.proceed(pollingParam
            ?.let { selectPollingRequest(chain, it.toBoolean()) }
            ?: request
        )

        if (response.code == 422) {
            // The whole body is buffered and a clone is read, so the caller can still consume the
            // response body.
            val bodyString: String? = response.body?.source()?.let { source ->
                source.request(Long.MAX_VALUE)
                source.buffer.clone().readString(Charset.forName("UTF-8"))
            }
            (try { gson.fromJson(bodyString, JsonObject::class.java) } catch (e: JsonParseException) { null })?.let { json ->
                if (json.isJsonObject && json.has("data")
                    && json.get("data").isJsonObject
                    && (json.get("data") as JsonObject)
                        .has("polling_id")
                ) {dataManager.stopPolling()}
            }
        }
        return response
    }
}
