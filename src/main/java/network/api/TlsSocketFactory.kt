package network.api

import okhttp3.TlsVersion
import java.net.InetAddress
import java.net.Socket
import java.security.KeyStore
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * Custom [SSLSocketFactory] for TLS 1.2 enforcement.
 *
 * This factory wraps an existing [delegate] factory to ensure that TLS 1.2 is 
 * always enabled on the resulting [SSLSocket] instances.
 */
class TlsSocketFactory(private val delegate: SSLSocketFactory) : SSLSocketFactory() {

    /**
     * Modifies the enabled protocols of a [Socket] to include TLS 1.2.
     * @param socket The socket to modify.
     * @return The modified socket.
     */
    private fun enableTls12(socket: Socket): Socket {
        // Sockets that are not SSLSocket are returned unchanged.
        return (socket as? SSLSocket)?.apply {
            // The existing protocols stay enabled. TLS 1.2 is appended even if it is already
            // listed.
            enabledProtocols = enabledProtocols + TlsVersion.TLS_1_2.javaName
        } ?: socket
    }

    /**
     * Creates a [Socket] layering over an existing socket.
     */
    override fun createSocket(s: Socket, host: String, port: Int, autoClose: Boolean): Socket {
        // Every createSocket overload passes through enableTls12, so no construction path skips
        // it.
        return delegate.createSocket(s, host, port, autoClose).let(::enableTls12)
    }

    /**
     * Returns the default cipher suites for this factory.
     */
    override fun getDefaultCipherSuites(): Array<String> = delegate.defaultCipherSuites

    /**
     * Returns the supported cipher suites for this factory.
     */
    override fun getSupportedCipherSuites(): Array<String> = delegate.supportedCipherSuites

    /**
     * Creates a [Socket] connected to the given host and port.
     */
    override fun createSocket(host: String, port: Int): Socket = delegate.createSocket(host, port).let(::enableTls12)

    /**
     * Creates a [Socket] connected to the given host and port with specific local bind info.
     */
    override fun createSocket(host: String, port: Int, localHost: InetAddress, localPort: Int): Socket {
        return delegate.createSocket(host, port, localHost, localPort).let(::enableTls12)
    }

    /**
     * Creates a [Socket] connected to the given host address and port.
     */
    override fun createSocket(host: InetAddress, port: Int): Socket = delegate.createSocket(host, port).let(::enableTls12)

    /**
     * Creates a [Socket] connected to the given host address and port with specific local bind info.
     */
    override fun createSocket(address: InetAddress, port: Int, localAddress: InetAddress, localPort: Int): Socket {
        return delegate.createSocket(address, port, localAddress, localPort).let(::enableTls12)
    }

    companion object {
        /** Lazily resolved default [X509TrustManager] used by this factory. */
        val trustManager by lazy {
            // A null KeyStore makes the factory use the platform's default trust store. first()
            // throws NoSuchElementException if no X509TrustManager is returned. Being lazy, this
            // is resolved once on first access and then shared by every caller.
            TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply {
                init(null as KeyStore?)
            }.trustManagers.first { it is X509TrustManager } as X509TrustManager
        }
    }
}
