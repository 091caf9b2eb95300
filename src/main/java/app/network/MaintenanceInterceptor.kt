/*
 * Watches for a 503 whose JSON body has code SCHEDULED_MAINTENANCE and posts a full screen notice
 * Show action to the event bus. It picks the outage notice when cause is OUTAGE and the planned
 * notice otherwise. Every other response posts Hide, including a 503 without that code or with an
 * unparsable body. The response is returned to the caller with its body still readable.
 */
package app.network

import android.content.Context
import app.logging.Logger
import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException
import com.welleno.android.core.data.EventBus
import com.welleno.android.core.data.GsonProvider
import com.welleno.android.core.data.model.ui.notice.FullScreenNoticeAction
import com.welleno.android.core.data.model.ui.notice.NoticeUiModel
import dagger.hilt.EntryPoints
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException
import java.nio.charset.Charset
import javax.net.ssl.HttpsURLConnection

class MaintenanceInterceptor(private var context: Context) : Interceptor {

    interface Dependencies {
        val rxEventBus: EventBus
    }

    lateinit var rxEventBus: EventBus

    fun ensureInitialized() {
        if (::rxEventBus.isInitialized) return
        EntryPoints.get(context, Dependencies::class.java)
            .apply {
                this@MaintenanceInterceptor.rxEventBus = this.rxEventBus
            }
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        ensureInitialized()
        val response = chain.proceed(chain.request())

        /*
         * A 503 whose body reports scheduled maintenance shows a full screen notice (outage or planned);
         * every other response hides the notice.
         */
        if (response.code == HttpsURLConnection.HTTP_UNAVAILABLE) {
            // request(Long.MAX_VALUE) buffers the whole body, and reading a clone of the buffer
            // leaves the original bytes for the caller.
            val bodyString: String? = response.body?.source()?.let { source ->
                source.request(Long.MAX_VALUE)
                source.buffer.clone().readString(Charset.forName("UTF-8"))
            }

            try {
                // A null or empty body makes fromJson return null, so the block is skipped and
                // Hide is posted below.
                GsonProvider.gson.fromJson(bodyString, JsonObject::class.java)?.let { json ->
                    if (json.has("code") && json.getAsJsonPrimitive("code")
                            .asString == "SCHEDULED_MAINTENANCE"
                    ) {
                        val cause =
                            json.getAsJsonPrimitive("cause")
                        // A missing cause gives null here, which selects the planned notice.
                        if (cause?.asString == "OUTAGE") {
                            rxEventBus.post(FullScreenNoticeAction.Show(NoticeUiModel.outage(context)))
                        } else {
                            rxEventBus.post(FullScreenNoticeAction.Show(NoticeUiModel.planned(context)))
                        }
                        // Returning here skips the Hide post below.
                        return response
                    }
                }
            } catch (e: JsonSyntaxException) {
                Logger.log.warn("503 response didn't contain maintenance")
            }
        }

        rxEventBus.post(FullScreenNoticeAction.Hide)
        return response
    }
}
