package com.welleno.android.core.data

import logging.Logger
import android.content.Context
import android.net.Uri
import app.config.BlueEnvironment
import app.config.DevelopmentEnvironment
import config.Environment
import app.config.LocalhostEnvironment
import app.config.OrangeEnvironment
import app.config.ProdEnvironment
import app.config.StagingEnvironment
import app.config.TestEnvironment
import app.config.TestWithTrackingEnvironment
import com.welleno.android.core.data.managers.PreferenceKey
import com.welleno.android.core.data.model.ui.image.ImageSize
import network.Url

/**
 * All getters read currentConfig at call time, so every URL follows the latest selectConfig call
 * with no caching.
 */
class ConfigManager(private val context: Context) {

    private lateinit var currentConfig: Environment

    private val prefs = lazy { context.getSharedPreferences("blink_local_preferences", Context.MODE_PRIVATE) }
    private val currentPrefs get() = prefs.value

    private val rootUrl get() = currentConfig.url

    /**
     * This must stay below the prefs declaration, because selectConfig reads the saved name
     * through prefs and would hit an uninitialised field if run earlier.
     */
    init {
        selectConfig(null)
    }

    val apiBase get() = currentConfig.apiBase
    /**
     * Root and path are joined by plain concatenation, so any separator must come from the
     * environment values themselves.
     */
    val apiUrl get() = rootUrl + apiPath

    val apiPath get() = currentConfig.apiPath
    val graphUrl get() = rootUrl + graphPath
    val graphPath get() = currentConfig.graphPath

    fun getMediaPath(): String = currentConfig.mediaPath

    /** Get the name of the current environment */
    val name get() = currentConfig.name

    /** The name an account's state is stored under, so it can be switched back to later. */
    fun getEnvironment() = name

    val appId get() = currentConfig.appId

    val host2 get() = currentConfig.host
    val webUrl get() = rootUrl + webPath
    val webPath get() = currentConfig.webPath
    val serverUrl get() = rootUrl + serverPath
    val serverPath get() = currentConfig.serverPath

    /** Demo is available when the environment allows it and the app is not already in demo mode */
    fun canUseDemo() = currentConfig.canUseDemo && !currentPrefs.getBoolean(PreferenceKey.IsDemo.key, false)

    val adminUrl get() = rootUrl + adminPath
    val adminPath get() = currentConfig.adminPath

    val storagePath get() = currentConfig.storagePath

    val socketPath get() = currentConfig.socketPath

    val supportPath get() = currentConfig.supportPath

    val accountPath get() = currentConfig.accountPath

    val isProduction get() = currentConfig.isProduction

    /** Features still being tried out are on outside production only. */
    fun isFeatureEnabled() = !isProduction

    /**
     * The base that AuthenticatedService.postAssist puts in front of its path: the API server of
     * the current environment.
     */
    fun getApiKey() = serverUrl

    /** The scheme by which a download path is told to be a full URL rather than a server path. */
    fun downloadConfig() = rootUrl.substringBefore("://")

    companion object ConfigLookup {

        private val configs: List<Environment> = listOf(
            ProdEnvironment,
            StagingEnvironment,
            DevelopmentEnvironment,
            TestWithTrackingEnvironment,
            TestEnvironment,
            OrangeEnvironment,
            BlueEnvironment,
        )

        /**
         * Matches on the linkUrl host only, LocalhostEnvironment's too, so a link from the local
         * backend keeps the app on it. Unknown hosts fall back to production.
         */
        fun findConfig(uri: Uri): Environment =
            (configs + LocalhostEnvironment).find { config -> uri.host == Uri.parse(config.linkUrl).host } ?: ProdEnvironment

        fun getConfigs(): List<Environment> = configs
    }

    fun getTusUrl() = "$serverUrl/tus"

    /**
     * A null fileId is written into the path as the text "null".
     */
    fun getVideoManifestUrl(fileId: String?) = "$apiUrl/file/$fileId/$fileId.mpd"
    /**
     * The poster name is glued to the id, so "abc" gives ".../file/abc/abcposter.0000000.jpg".
     */
    fun getVideoPosterUrl(fileId: String?) = "$apiUrl/file/$fileId/${fileId}poster.0000000.jpg"
    fun getGroupUrl(groupId: String?) = "$webUrl/#/group/$groupId"

    fun getVimeoEventUrl(eventId: String) = "$graphUrl/vimeo/$eventId"

    fun getTimelineUrl() = "$adminUrl#/timeline"

    fun getCachedImageUrl(base64Url: String) = "$serverUrl/cached-image/url/$base64Url"

    fun getCommentUrl(eventId: String, commentId: String) =
        "$webUrl/#/home/$eventId/comment/$commentId"

    fun getIntegrationUrl(id: String?) = "$adminUrl/#/configure-integrations/$id"

    fun getEventUrl(eventId: String?) = "$webUrl/#/home/$eventId"

    fun getFileUrl(fileSuffix: String) = "$serverUrl/file/$fileSuffix"

    fun getInboxUrl(id: String) = "$webUrl/#/inbox/$id"

    fun getFormUrl(formId: String) = "$graphUrl/forms/$formId"

    fun getFolderContentUrl(folderId: String) = "${getFolderUrl(folderId)}/content"
    fun getHubUrl(folderId: String) = "$webUrl/#/hub/$folderId"
    fun getFolderPdfUrl(folderId: String) = "${getFolderPreviewUrl(folderId)}?type=pdf"
    fun getFolderPreviewUrl(folderId: String) = "${getFolderUrl(folderId)}/preview"
    fun getFolderUrl(folderId: String) = "$serverUrl/folders/$folderId"

    /**
     * The target url is encoded so its own query characters cannot split this query string.
     */
    fun getQrCodeUrl(url: String): String =
        "$serverUrl/edi/qr?url=${Uri.encode(url)}&width=${ImageSize.LARGE.size}"

    fun getRecipeProviderUrl(providerId: String?) =
        "$adminUrl/#/configure-integrations/recipe-provider/$providerId"

    /**
     * A url counts as own when it is on the current host, or on the localhost domain outside
     * production.
     */
    fun isOwnUrl(url: Url) = isCurrentHost(url.host) || isStagingHost(url.topPrivateDomain())

    fun isCurrentHost(host: String?) = this.host2 == host

    fun isStagingHost(host: String?) =
        !currentConfig.isProduction && host == LocalhostEnvironment.host

    /**
     * A null name means the saved choice is used. An unknown or missing name selects production.
     * Nothing is persisted here.
     */
    fun selectConfig(environmentName: String?) {
        val name = environmentName ?: savedEnvironment
        currentConfig = when (name) {
            ProdEnvironment.name -> ProdEnvironment
            StagingEnvironment.name -> StagingEnvironment
            DevelopmentEnvironment.name -> DevelopmentEnvironment
            TestWithTrackingEnvironment.name -> TestWithTrackingEnvironment
            TestEnvironment.name -> TestEnvironment
            LocalhostEnvironment.name -> LocalhostEnvironment
            OrangeEnvironment.name -> OrangeEnvironment
            BlueEnvironment.name -> BlueEnvironment
            else -> ProdEnvironment
        }.also { Logger.log("Current config: ${it.name}") }
    }

    /**
     * Null when no environment has been saved.
     */
    private val savedEnvironment get() = currentPrefs.getString(PreferenceKey.EnvironmentName.key, null)
}
