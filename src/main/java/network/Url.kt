package network

/**
 * A request URL, as ConfigManager.isOwnUrl receives it from OkHttp.
 */
typealias Url = okhttp3.HttpUrl
