package app.network

import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Response
import okio.Buffer

/**
 * Hands each request and response to [logger], line by line, in as much detail as the level asks
 * for. Bodies are logged only when they are text or JSON, so uploads and downloads are never read
 * into memory for it.
 */
class LoggingInterceptor(private val logger: (String) -> Unit) : Interceptor {

    enum class Level { NONE, BASIC, HEADERS, BODY }

    @Volatile
    private var level = Level.NONE

    fun setLevel(level: Level) {
        this.level = level
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val level = level
        val request = chain.request()
        if (level == Level.NONE) return chain.proceed(request)

        logger("--> ${request.method} ${request.url}")
        if (level >= Level.HEADERS) logHeaders(request.headers)
        val requestBody = request.body
        if (level == Level.BODY && requestBody != null && requestBody.contentType().isText() &&
            !requestBody.isDuplex() && !requestBody.isOneShot()
        ) {
            logger(Buffer().also { requestBody.writeTo(it) }.readUtf8())
        }

        val startNs = System.nanoTime()
        val response = try {
            chain.proceed(request)
        } catch (e: IOException) {
            logger("<-- HTTP FAILED: $e")
            throw e
        }
        val tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs)

        logger("<-- ${response.code} ${response.message} ${response.request.url} (${tookMs}ms)")
        if (level >= Level.HEADERS) logHeaders(response.headers)
        val responseBody = response.body
        if (level == Level.BODY && responseBody != null && responseBody.contentType().isText()) {
            // The whole body is buffered and a copy is read, so the caller still gets it all.
            val source = responseBody.source()
            source.request(Long.MAX_VALUE)
            logger(source.buffer.clone().readUtf8())
        }
        return response
    }

    private fun logHeaders(headers: Headers) {
        headers.forEach { (name, value) -> logger("$name: $value") }
    }

    private fun MediaType?.isText() = this != null && (type == "text" || subtype.contains("json"))
}
