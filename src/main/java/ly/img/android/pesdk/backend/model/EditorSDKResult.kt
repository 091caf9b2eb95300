package ly.img.android.pesdk.backend.model

import android.content.Intent
import android.net.Uri
import extras.getTypedExtra
import extras.putTypedExtra
import ly.img.android.pesdk.backend.model.state.manager.SettingsList
import sdk.Product

/**
 * Object with helper methods to handle the result of the EditorSDK
 */
class EditorSDKResult(val intent: Intent) {
    /**
     * The status of the final result
     */
    enum class Status {
        CANCELED,
        CANCELED_BY_SYSTEM,
        DONE_WITHOUT_EXPORT,
        EXPORT_STARTED,
        EXPORT_DONE
    }

    typealias e_2 = Status

    fun d(): Status = status

    fun e(): Uri? = resultUri

    fun g(): Uri? = sourceUri

    /**
     * Thrown by init when the intent lacks the result marker.
     */
    class NotAnImglyResultException : RuntimeException("This intent is not an EditorSDKResult.")

    object ExtraNames {
        @JvmField
        val SETTINGS_LIST_KEY = "SETTINGS_LIST"
        @JvmField
        val SOURCE_URI_KEY = "SOURCE_URI"
        @JvmField
        val RESULT_URI_KEY = "RESULT_URI"
    }

    /**
     * The key defaults to the constant's name. For example, RESULT_URI.key is "RESULT_URI", which
     * equals ExtraNames.RESULT_URI.
     */
    private enum class ExtraKey(_key: String? = null) {
        RESULT_STATUS,
        SETTINGS_LIST,
        SOURCE_URI,
        RESULT_URI,
        PRODUCT;

        val key = _key ?: name
    }

    /**
     * Read from the intent once; later writes through the setter are not seen here.
     */
    @get:JvmName("readSettingsList")
    private val settingsList by lazy { this.SettingsList }
    /**
     * Computed once on first access. If both URIs are null they compare equal, giving false.
     */
    private val edited by lazy { resultUri != sourceUri }

    init {
        // A missing marker extra defaults to false, so only intents that carry the marker set to
        // true are accepted.
        if (!intent.getBooleanExtra("IS_IMGLY_RESULT", false)) throw NotAnImglyResultException()
    }

    /**
     * Returns the status of the SDK.
     *
     * @see [Status]
     */
    var status: Status
        get() = intent.getTypedExtra(ExtraKey.RESULT_STATUS.key, Status::class) as Status
        set(value) {
            intent.putTypedExtra(ExtraKey.RESULT_STATUS.key, Status::class, value)
        }

    /**
     * Returns the resultUri of the SDK.
     */
    var resultUri: Uri?
        get() = intent.getTypedExtra(ExtraKey.RESULT_URI.key, Uri::class) as Uri?
        set(value) {
            intent.putTypedExtra(ExtraKey.RESULT_URI.key, Uri::class, value)
        }

    /**
     * Returns the sourceUri of the SDK.
     */
    var sourceUri: Uri?
        get() = intent.getTypedExtra(ExtraKey.SOURCE_URI.key, Uri::class) as Uri?
        set(value) {
            intent.putTypedExtra(ExtraKey.SOURCE_URI.key, Uri::class, value)
        }

    /**
     * The ([SettingsList]) stored in the result.
     */
    private var SettingsList: SettingsList
        get() {
            return intent.getTypedExtra(ExtraKey.SETTINGS_LIST.key, SettingsList::class) as SettingsList
        }
        set(settingsList) {
            intent.putTypedExtra(ExtraKey.SETTINGS_LIST.key, SettingsList::class, settingsList)
        }

    /**
     * The product of the SDK.
     */
    var product: Product
        get() = intent.getTypedExtra(ExtraKey.PRODUCT.key, Product::class) as Product
        set(value) {
            intent.putTypedExtra(ExtraKey.PRODUCT.key, Product::class, value)
        }

    /**
     * Pass an existing intent to write the result into it; by default a new Intent is used.
     */
    class Builder(val status: Status, val intent: Intent = Intent()) {
        init {
            // Must run before the result property below is initialized, because EditorSDKResult's
            // init rejects intents without this marker. Property initializers and init blocks run
            // in declaration order.
            intent.putExtra("IS_IMGLY_RESULT", true)
        }

        val result = EditorSDKResult(intent).also {
            // Written immediately, so every built result carries a status.
            it.status = status
        }

        fun setProduct(prod: Product) {
            result.product = prod
        }

        fun d(prod: Product) = setProduct(prod)

        fun f(settingsList: SettingsList) = setSettingsList(settingsList)

        fun build(): EditorSDKResult = result

        /**
         * Stores the resultUri in the result.
         *
         * @param resultUri the resultUri of the image in the product.
         */
        fun setResultUri(resultUri: Uri?) {
            // A null argument leaves any previously stored URI in place instead of clearing it.
            if (resultUri != null) {
                result.resultUri = resultUri
            }
        }

        /**
         * Stores the sourceUri in the result.
         *
         * @param sourceUri the sourceUri of the image in the product.
         */
        fun setSourceUri(sourceUri: Uri?) {
            // As with the result URI, null is ignored rather than stored.
            if (sourceUri != null) {
                result.sourceUri = sourceUri
            }
        }

        /**
         * Stores the ([SettingsList]) into the result.
         *
         * @param settingsList a valid ([SettingsList])
         */
        fun setSettingsList(settingsList: SettingsList) {
            result.SettingsList = settingsList
        }
    }

    companion object
}
