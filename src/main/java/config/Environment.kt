package config

/**
 * A backend the app can be pointed at. Everything is served from one host: ConfigManager joins
 * [url] and a path by plain concatenation, so each path brings its own leading slash, and the API
 * sits at the root so that it can be a Retrofit base URL.
 */
abstract class Environment(
    /** Stored as the chosen environment and as an account's configIdentifier. */
    val name: String,
    val host: String,
    /** Whether analytics may be sent. */
    val canUseDemo: Boolean = false,
    val isProduction: Boolean = false
) {
    val environment: Environment get() = this

    /** Hosts under ".localhost" never leave this machine; they are served over plain http. */
    val url: String get() = (if (host.endsWith(".localhost")) "http" else "https") + "://$host"
    /** ConfigManager.findConfig matches a link's host against this. */
    val linkUrl: String get() = url
    /** The host that ApiUrlInterceptor sends matching requests to. */
    val appId: String get() = host
    val apiBase: String get() = host.substringAfter('.')

    val serverPath: String get() = ""
    val apiPath: String get() = "/media"
    val graphPath: String get() = "/microapps"
    val webPath: String get() = "/web"
    val adminPath: String get() = "/admin"
    val accountPath: String get() = "/account"

    /** Name of the cookie that carries the access token into web views. */
    val socketPath: String get() = "access_token"
    /** Domain of that cookie. */
    val storagePath: String get() = host
    /** The server client id for Google sign-in. */
    val supportPath: String get() = "YOUR_GOOGLE_SERVER_CLIENT_ID"
    /** The analytics project token. */
    val mediaPath: String get() = "YOUR_ANALYTICS_TOKEN"
}
