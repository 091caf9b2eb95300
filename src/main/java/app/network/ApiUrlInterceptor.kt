/*
 * Sends requests that match the pattern built from the config to the configured appId host,
 * choosing the new path from the first captured group of the match. Requests that don't match are
 * sent with their URL unchanged.
 */
package app.network

import android.content.Context
import app.feed13.cdnUrlPattern
import com.welleno.android.core.data.ConfigManager
import dagger.hilt.EntryPoints
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Rewrites host, path and query of requests whose URL matches the configured pattern.
 */
class ApiUrlInterceptor(private val context: Context) : Interceptor {

    interface Dependencies {
        val configManager: ConfigManager
    }

    lateinit var configManager: ConfigManager

    fun ensureInitialized() {
        if (::configManager.isInitialized) return
        EntryPoints.get(context, Dependencies::class.java).apply {
            this@ApiUrlInterceptor.configManager = this.configManager
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        ensureInitialized()
        val appIdPattern = cdnUrlPattern(configManager)
        val httpUrl = chain.request().url.toString()
        // Example: if group 1 captured "media", the path becomes configManager.apiPath. Any
        // captured value outside the four listed keeps the request's own encoded path, but the
        // host still changes to appId.
        val url = appIdPattern.find(httpUrl)?.groups?.takeIf { it.isNotEmpty() }?.let { groups ->
            val path = when {
                groups[1]?.value == "api" -> configManager.serverPath
                groups[1]?.value == "media" -> configManager.apiPath
                groups[1]?.value == "content" -> configManager.adminPath
                groups[1]?.value == "microapps" -> configManager.graphPath
                else -> chain.request().url.encodedPath
            }

            // The original encoded query is copied over, so only the host and path differ from the
            // incoming URL.
            chain.request().url.newBuilder()
                .host(configManager.appId)
                .encodedPath(path)
                .encodedQuery(chain.request().url.encodedQuery)
                .build()
        } ?: chain.request().url

        return chain.proceed(chain.request().newBuilder().url(url).build())
    }
}
