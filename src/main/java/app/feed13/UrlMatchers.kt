/*
 * Sorts URLs into API, home, page, folder-redirect or CDN addresses with regexes built from
 * ConfigManager values on each call. A null URL never matches, and UrlMatchers forwards to the
 * top-level functions.
 */
package app.feed13

import com.welleno.android.core.data.ConfigManager

fun apiUrlPattern(configManager: ConfigManager) =
    Regex("^" + configManager.serverUrl + "/(.*)?")

fun cdnUrlPattern(configManager: ConfigManager) =
    Regex("^https://(?:.*)?." + configManager.apiBase + "/(.*)?")

fun isApiUrl(url: String?, configManager: ConfigManager): Boolean {
    if (url == null) return false
    return apiUrlPattern(configManager).containsMatchIn(url)
}

fun isHomeUrl(url: String?, configManager: ConfigManager): Boolean {
    if (url == null) return false
    return Regex("^" + configManager.webUrl + "/(.*)?").containsMatchIn(url)
}

fun isPageUrl(url: String?, configManager: ConfigManager): Boolean {
    if (url == null) return false
    return Regex("^" + configManager.serverUrl + "/page/(.*)?").containsMatchIn(url)
}

fun isFolderRedirectUrl(url: String?, configManager: ConfigManager): Boolean {
    if (url == null) return false
    // Needs exactly 36 letters, digits or hyphens between "/folders/" and "/redirect"; text after
    // "redirect" is still allowed.
    return Regex("^" + configManager.serverUrl + "/folders/[a-zA-Z0-9-]{36}/redirect").containsMatchIn(url)
}

fun isCdnUrl(url: String?, configManager: ConfigManager): Boolean {
    if (url == null) return false
    return cdnUrlPattern(configManager).containsMatchIn(url)
}

// The form callers that import UrlMatchers as a class use.
object UrlMatchers {
    fun getApiUrlPattern(configManager: ConfigManager) = apiUrlPattern(configManager)
    fun isApiUrl(url: String?, configManager: ConfigManager) = app.feed13.isApiUrl(url, configManager)
    fun isHomeUrl(url: String?, configManager: ConfigManager) = app.feed13.isHomeUrl(url, configManager)
    fun isPageUrl(url: String?, configManager: ConfigManager) = app.feed13.isPageUrl(url, configManager)
    fun isFolderRedirectUrl(url: String?, configManager: ConfigManager) = app.feed13.isFolderRedirectUrl(url, configManager)
    fun isCdnUrl(url: String?, configManager: ConfigManager) = app.feed13.isCdnUrl(url, configManager)
}
