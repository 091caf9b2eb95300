/*
 * Extends the tus client so that each HTTPS connection it prepares gets an SSLContext for TLS 1.2,
 * using the platform default trust manager, wrapped in a TlsSocketFactory that adds TLS 1.2 to
 * every socket's enabled protocols.
 */
package network.api

import io.tus.java.client.TusClient
import okhttp3.TlsVersion
import java.net.HttpURLConnection
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext

/**
 * A [TusClient] that enforces TLS 1.2 for HTTPS connections.
 */
class Tls12ConnectionPreparer : TusClient() {
    override fun prepareConnection(connection: HttpURLConnection) {
        // The base preparation runs first; the socket factory is replaced only afterwards.
        super.prepareConnection(connection)

        if (connection is HttpsURLConnection) {
            val sc = SSLContext.getInstance(TlsVersion.TLS_1_2.javaName)
            sc.init(null, arrayOf(TlsSocketFactory.trustManager), null)
            connection.sslSocketFactory = TlsSocketFactory(sc.socketFactory)
        }
    }
}
