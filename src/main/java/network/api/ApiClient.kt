/*
 * Builds and owns the app's OkHttp clients and the Retrofit services on top of them, giving
 * callers ready services for login and for token-authenticated calls. Every client except the
 * video-streaming one starts from newClientBuilder. That builder adds the shared header, base URL,
 * TLS, maintenance, polling and logging interceptors and the single disk cache. Each init*Client
 * method then appends its own interceptors, authenticator and timeouts. The constructor and
 * rebuildServices both build all five clients before any Retrofit instance. rebuildServices also
 * evicts the old pools first, then hands the new access-token client to accessTokenSubject, while
 * pauseInterceptors and resumeInterceptors toggle the shared NetworkPauseInterceptor.
 */
package network.api

import relay.Relay
import logging.Logger
import android.content.Context
import android.os.Build
import app.network.AccessTokenAuthenticator
import app.network.AccessTokenInterceptor
import app.network.ApiUrlInterceptor
import app.network.LoggingInterceptor
import app.network.MaintenanceInterceptor
import app.network.NetworkPauseInterceptor
import app.network.PollingInterceptor
import app.network.TlsInfoInterceptor
import app.util.AcceptLanguages
import app.util.AndroidVersion
import app.util.getBuildConfigApplication
import app.util.getVersionCode
import com.welleno.android.core.data.AppUrls
import com.welleno.android.core.data.GsonProvider
import com.welleno.android.core.data.SchedulerProvider
import com.welleno.android.core.data.remote.AuthenticatedService
import com.welleno.android.core.data.remote.LoginMethodsService
import com.welleno.android.core.data.remote.LoginService
import okhttp3.Cache as HttpCache
import okhttp3.Credentials
import okhttp3.Interceptor
import okhttp3.OkHttpClient as HttpClient
import okhttp3.Protocol
import okhttp3.Response
import java.util.concurrent.TimeUnit
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Centralizes Retrofit and OkHttp client construction for the application.
 *
 * This class manages five specialized [HttpClient] instances:
 * 1. **Basic**: For login requests, authorized with the client credentials.
 * 2. **Access Token**: For general authenticated API calls.
 * 3. **Long Polling**: For polling requests with an extended connect timeout.
 * 4. **Upload**: For transfers with large connect and write timeouts.
 * 5. **Video Streaming**: HTTP/1.1 only, without the pause interceptor.
 *
 * Interceptors for headers, authentication, and environment switching are centralized here.
 */
class ApiClient(private val context: Context, private val configManager: AppUrls) {

    private val clientId: String = "YOUR_CLIENT_ID"
    private val clientSecret: String = "YOUR_CLIENT_SECRET"
    /**
     * Computed once when the object is built, so the Basic Authorization value that
     * authInterceptor sends is fixed for this ApiClient's lifetime, and rebuildServices reuses it.
     */
    private val basicAuthHeader: String = Credentials.basic(clientId, clientSecret)

    /**
     * Created once per ApiClient. Every client built here, including those rebuilt by
     * rebuildServices, shares these same instances, so the pause flag set through
     * pauseInterceptors reaches every client that includes pauseableInterceptor.
     */
    private val interceptors = InterceptorSet(
        tokenAuthenticator = AccessTokenAuthenticator(context),
        accessTokenInterceptor = AccessTokenInterceptor(context),
        sslHandshakeInterceptor = TlsInfoInterceptor(context),
        baseUrlSelectionInterceptor = ApiUrlInterceptor(context),
        serviceAvailabilityInterceptor = MaintenanceInterceptor(context),
        pollingSubscriptionInterceptor = PollingInterceptor(context),
        pauseableInterceptor = NetworkPauseInterceptor(context)
    )

    /**
     * Receives the new access-token client at the end of each rebuildServices call; the
     * constructor does not push the first client into it.
     */
    val accessTokenSubject: Relay<HttpClient> = Relay.create()

    /**
     * These fields are assigned by the init*Client methods and must be set before any
     * create*Retrofit or evictConnections call reads them; an earlier read throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var okBasicHttpClient: HttpClient
    lateinit var accessTokenOkHttpClient: HttpClient
    private lateinit var longPollingOkHttpClient: HttpClient
    private lateinit var uploadAccessTokenOkHttpClient: HttpClient
    lateinit var videoStreamingOkHttpClient: HttpClient

    /**
     * The services are replaced only by the constructor and rebuildServices, so a caller holding
     * an earlier reference keeps using the old client.
     */
    var loginService: LoginService
        private set

    var loginMethodsService: LoginMethodsService
        private set

    var accessTokenService: AuthenticatedService
        private set

    var uploadService: AuthenticatedService
        private set

    var longPollingService: AuthenticatedService
        private set

    /**
     * Sent as the Accept-Language header by applyClientHeaders; being lazy, it is computed on the
     * first request and then reused, so later changes in what buildAcceptLanguageHeader returns
     * are not picked up.
     */
    private val userAgent by lazy { AcceptLanguages.instance.buildAcceptLanguageHeader() }

    private val maxCacheBytes by lazy { context.getVersionCode() }

    // One cache for every client: a cache needs the directory to itself.
    private val httpCache by lazy { createCache(context) }
    /**
     * Read once, on the first request; Blink-App-Version, by contrast, calls
     * getBuildConfigApplication on every request.
     */
    private val appVersionName by lazy { context.getBuildConfigApplication().appName }

    // Interceptor for basic authorization
    private val authInterceptor = Interceptor { chain -> applyAuthorizationHeader(chain) }

    // Interceptor to add custom client headers (e.g. client type, version)
    private val clientHeadersInterceptor = Interceptor { chain -> applyClientHeaders(chain) }

    // Dynamically creates version-specific headers interceptor
    private val versionInterceptorFactory: (String) -> Interceptor = { version -> createVersionInterceptor(version) }

    companion object {
        /**
         * Used as the Accept value that the version interceptor adds on every client when a
         * request sets none.
         */
        val contentType: String get() = "application/vnd.blink.v18+json"
    }

    /**
     * Initializes the clients and the Retrofit services.
     */
    init {
        initBasicClient()
        initAccessTokenClient()
        initLongPollingClient()
        initUploadClient()
        initVideoStreamingClient()

        // The two login services come from two separate Retrofit instances, both on
        // okBasicHttpClient. The base URL is read from configManager when each Retrofit is built,
        // so a later change to serverUrl reaches the services only after rebuildServices.
        loginService = createBasicRetrofit().create(LoginService::class.java)
        loginMethodsService = createBasicRetrofit().create(LoginMethodsService::class.java)
        // The upload and long-polling services use the same AuthenticatedService interface as
        // accessTokenService; they differ only in the client, and so in timeouts.
        accessTokenService = createAccessTokenRetrofit().create(AuthenticatedService::class.java)
        uploadService = createUploadRetrofit().create(AuthenticatedService::class.java)
        longPollingService = createLongPollingRetrofit().create(AuthenticatedService::class.java)
    }

    /**
     * Creates a verbose logging interceptor.
     */
    private fun createLoggingInterceptor(): LoggingInterceptor {
        // Level BODY logs headers and full request and response bodies, and each message is
        // prefixed with the current thread's name.
        return LoggingInterceptor { message ->
            Logger.instance.verbose("${Thread.currentThread().name} - OkHttp: $message")
        }.apply { setLevel(LoggingInterceptor.Level.BODY) }
    }

    /**
     * Returns a common client builder with basic headers, caching, and environment interceptors.
     */
    private fun newClientBuilder(): HttpClient.Builder {
        // Each call builds a new logging interceptor; the cache is shared. Callers append their
        // client-specific interceptors after these shared ones.
        return HttpClient.Builder()
            .addInterceptor(clientHeadersInterceptor)
            .addInterceptor(versionInterceptorFactory.invoke(contentType))
            .addInterceptor(interceptors.baseUrlSelectionInterceptor)
            .addInterceptor(interceptors.sslHandshakeInterceptor)
            .addInterceptor(interceptors.serviceAvailabilityInterceptor)
            .addInterceptor(interceptors.pollingSubscriptionInterceptor)
            .addInterceptor(createLoggingInterceptor())
            .cache(httpCache)
    }

    /**
     * Re-initializes all HTTP clients and Retrofit services.
     * Services passed in are used instead of newly created ones.
     */
    fun rebuildServices(
        loginService: LoginService? = null,
        loginMethodsService: LoginMethodsService? = null,
        accessTokenService: AuthenticatedService? = null,
        uploadService: AuthenticatedService? = null,
        longPollingService: AuthenticatedService? = null
    ) {
        // Evicts idle connections of the current clients before they are replaced, which relies on
        // the constructor having built them; the video-streaming client's pool is not evicted.
        evictConnections(true, true)
        initBasicClient()
        initAccessTokenClient()
        initLongPollingClient()
        initUploadClient()
        initVideoStreamingClient()

        // A non-null argument is used as is, and null falls back to a service on the freshly built
        // client. For example, rebuildServices(accessTokenService = s) keeps s and rebuilds the
        // other four.
        this.loginService = loginService ?: createBasicRetrofit().create(LoginService::class.java)
        this.loginMethodsService =  loginMethodsService ?: createBasicRetrofit().create(LoginMethodsService::class.java)
        this.accessTokenService = accessTokenService ?: createAccessTokenRetrofit().create(AuthenticatedService::class.java)
        this.longPollingService = longPollingService ?: createLongPollingRetrofit().create(AuthenticatedService::class.java)
        this.uploadService = uploadService ?: createUploadRetrofit().create(AuthenticatedService::class.java)

        // Runs last, so the new client is passed on only after every service has been rebuilt.
        accessTokenSubject.accept(accessTokenOkHttpClient)
    }

    private fun createUploadRetrofit(): Retrofit {
        // Observables from this call adapter subscribe on SchedulerProvider's scheduler, and the
        // base URL and scheduler are read each time this method runs.
        return Retrofit.Builder()
            .baseUrl(getBaseUrl())
            .client(uploadAccessTokenOkHttpClient)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(SchedulerProvider.instance.scheduler()))
            .addConverterFactory(GsonConverterFactory.create(GsonProvider.gson))
            .build()
    }

    private fun createBasicRetrofit(): Retrofit {
        return Retrofit.Builder()
            .baseUrl(getBaseUrl())
            .client(okBasicHttpClient)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(SchedulerProvider.instance.scheduler()))
            .addConverterFactory(GsonConverterFactory.create(GsonProvider.gson))
            .build()
    }

    private fun createLongPollingRetrofit(): Retrofit {
        return Retrofit.Builder()
            .baseUrl(getBaseUrl())
            .client(longPollingOkHttpClient)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(SchedulerProvider.instance.scheduler()))
            .addConverterFactory(GsonConverterFactory.create(GsonProvider.gson))
            .build()
    }

    private fun createAccessTokenRetrofit(): Retrofit {
        return Retrofit.Builder()
            .baseUrl(getBaseUrl())
            .client(accessTokenOkHttpClient)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(SchedulerProvider.instance.scheduler()))
            .addConverterFactory(GsonConverterFactory.create(GsonProvider.gson))
            .build()
    }

    /**
     * Pauses the pauseable interceptor and evicts the authenticated clients' connections.
     */
    fun pauseInterceptors() {
        // Only the access-token, long-polling and upload clients include pauseableInterceptor, and
        // only their pools are evicted; basic and video-streaming requests are not affected.
        interceptors.pauseableInterceptor.setPaused(true)
        evictConnections(true, false)
    }

    fun resumeInterceptors() {
        // Only clears the pause flag. Connections evicted by pauseInterceptors are not restored;
        // OkHttp opens new ones when requests need them.
        interceptors.pauseableInterceptor.setPaused(false)
    }

    private fun initBasicClient() {
        // Added after the shared interceptors, and header() in applyAuthorizationHeader replaces
        // any Authorization value set earlier in the chain.
        okBasicHttpClient = newClientBuilder()
            .addInterceptor(authInterceptor)
            .build()
    }

    private fun initAccessTokenClient() {
        // pauseableInterceptor runs before accessTokenInterceptor, and OkHttp calls
        // tokenAuthenticator on a 401 response. Read timeout is 30 s, while connect and write keep
        // OkHttp's 10 s defaults.
        accessTokenOkHttpClient = newClientBuilder()
            .addInterceptor(interceptors.pauseableInterceptor)
            .addInterceptor(interceptors.accessTokenInterceptor)
            .authenticator(interceptors.tokenAuthenticator)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()
    }

    private fun initLongPollingClient() {
        // Same chain as the access-token client but with a 30 s connect timeout; the read timeout
        // stays at OkHttp's 10 s default.
        longPollingOkHttpClient = newClientBuilder()
            .addInterceptor(interceptors.pauseableInterceptor)
            .addInterceptor(interceptors.accessTokenInterceptor)
            .authenticator(interceptors.tokenAuthenticator)
            .connectTimeout(30, TimeUnit.SECONDS)
            .build()
    }

    private fun initUploadClient() {
        // Connect and write timeouts are 2 minutes each; the read timeout stays at OkHttp's 10 s
        // default.
        uploadAccessTokenOkHttpClient = newClientBuilder()
            .addInterceptor(interceptors.pauseableInterceptor)
            .addInterceptor(interceptors.accessTokenInterceptor)
            .authenticator(interceptors.tokenAuthenticator)
            .connectTimeout(2, TimeUnit.MINUTES)
            .writeTimeout(2, TimeUnit.MINUTES)
            .build()
    }

    private fun initVideoStreamingClient() {
        // Repeats newClientBuilder's interceptors and cache in the same order, with protocols
        // limited to HTTP/1.1. It adds accessTokenInterceptor and the authenticator but not
        // pauseableInterceptor, so pausing does not affect it, and evictConnections never touches
        // its pool. No Retrofit service is built on it.
        videoStreamingOkHttpClient = HttpClient.Builder()
            .protocols(listOf(Protocol.HTTP_1_1))
            .addInterceptor(clientHeadersInterceptor)
            .addInterceptor(versionInterceptorFactory(contentType))
            .addInterceptor(interceptors.baseUrlSelectionInterceptor)
            .addInterceptor(interceptors.sslHandshakeInterceptor)
            .addInterceptor(interceptors.serviceAvailabilityInterceptor)
            .addInterceptor(interceptors.pollingSubscriptionInterceptor)
            .addInterceptor(createLoggingInterceptor())
            .cache(httpCache)
            .addInterceptor(interceptors.accessTokenInterceptor)
            .authenticator(interceptors.tokenAuthenticator)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()
    }

    /**
     * Retrieves the current API base URL from configuration.
     */
    private fun getBaseUrl() = configManager.serverUrl

    /**
     * Creates an interceptor that adds the given `Accept` header when none is set.
     */
    private fun createVersionInterceptor(version: String): Interceptor = Interceptor { chain ->
        applyVersionHeader(version, chain)
    }

    /**
     * Injects the `Accept` header if not already present.
     */
    private fun applyVersionHeader(version: String, chain: Interceptor.Chain): Response {
        // Example: a request with no Accept header gets application/vnd.blink.v18+json, while one
        // already sending Accept: image/png keeps that value.
        if ((chain.request().header("Accept") == null)) {
            val request = chain.request().newBuilder()
                .addHeader("Accept", version)
                .build()
            return chain.proceed(request)
        }
        // Passes an unchanged copy of the request on.
        return chain.proceed(chain.request().newBuilder().build())
    }

    /**
     * Injects the Basic Auth authorization header.
     */
    private fun applyAuthorizationHeader(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        // header() replaces any existing Authorization value rather than adding a second one, and
        // method() re-applies the original method and body unchanged.
        val authRequest = originalRequest.newBuilder()
            .header("Authorization", basicAuthHeader)
            .method(originalRequest.method, originalRequest.body)
            .build()
        return chain.proceed(authRequest)
    }

    /**
     * Injects metadata headers (OS, App version, device).
     */
    private fun applyClientHeaders(chain: Interceptor.Chain): Response {
        // addHeader appends, so a request that already carries one of these names, such as
        // Accept-Language, is sent with both values.
        val updatedRequest = chain.request().newBuilder()
            .addHeader("Blink-OS-Name", "Android")
            .addHeader("Blink-App-Name", appVersionName)
            .addHeader("Blink-OS-Version", AndroidVersion.sdkInt().toString())
            .addHeader("Blink-App-Version", context.getBuildConfigApplication().versionName)
            .addHeader("Blink-Device-Model", Build.MODEL)
            .addHeader("Blink-Device-Manufacturer", Build.MANUFACTURER)
            .addHeader("Blink-Client-Type", "Android")
            .addHeader("Accept-Language", userAgent)
            .build()
        return chain.proceed(updatedRequest)
    }

    /**
     * Sets up the 10MB HTTP response cache.
     */
    private fun createCache(context: Context): HttpCache {
        // 10 × 1024 × 1024 = 10,485,760 bytes, in context.cacheDir.
        val cacheSize = (10 * 1024 * 1024).toLong()
        // The cache lives in the app's cache directory, which Android may clear when storage runs
        // low.
        val cacheDir = context.cacheDir
        return HttpCache(cacheDir, cacheSize)
    }

    /**
     * Evicts pooled connections from the specified client pools.
     */
    private fun evictConnections(includeAuthenticated: Boolean, includeBasic: Boolean) {
        // OkHttp's evictAll closes only idle connections, so calls already in flight are not
        // cancelled.
        if (includeAuthenticated) {
            longPollingOkHttpClient.connectionPool.evictAll()
            uploadAccessTokenOkHttpClient.connectionPool.evictAll()
            accessTokenOkHttpClient.connectionPool.evictAll()
        }
        if (includeBasic) {
            okBasicHttpClient.connectionPool.evictAll()
        }
    }
}
