package app.feed13

import com.welleno.android.core.data.ConfigManager

/**
 * A new Regex is built on every call, so the current serverUrl is always used.
 */
fun apiUrlPattern(configManager: ConfigManager) =
    Regex("^" + configManager.serverUrl + "/(.*)?")

fun cdnUrlPattern(configManager: ConfigManager) =
    Regex("^https://(?:.*)?." + configManager.baseDomain + "/(.*)?")

fun isApiUrl(url: String?, configManager: ConfigManager): Boolean {
    // A null URL never matches.
    if (url == null) return false
    return apiUrlPattern(configManager).a(url)
}

fun isHomeUrl(url: String?, configManager: ConfigManager): Boolean {
    if (url == null) return false
    return Regex("^" + configManager.webUrl + "/(.*)?").a(url)
}

fun isPageUrl(url: String?, configManager: ConfigManager): Boolean {
    if (url == null) return false
    // Any URL matching this also matches isApiUrl.
    return Regex("^" + configManager.serverUrl + "/page/(.*)?").a(url)
}

fun isFolderRedirectUrl(url: String?, configManager: ConfigManager): Boolean {
    if (url == null) return false
    // The id segment must be exactly 36 letters, digits or hyphens, and nothing after redirect is
    // checked.
    return Regex("^" + configManager.serverUrl + "/folders/[a-zA-Z0-9-]{36}/redirect").a(url)
}

fun isCdnUrl(url: String?, configManager: ConfigManager): Boolean {
    if (url == null) return false
    return cdnUrlPattern(configManager).a(url)
}
