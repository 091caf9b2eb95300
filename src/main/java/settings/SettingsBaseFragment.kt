package settings

import android.app.Dialog
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.branding.BrandingColorizer
import app.editor2.MediaEditorPresenter
import app.editor2.MediaResultCallback
import app.photo.crop.PermissionListener
import app.photo.crop.PhotoPresenter
import com.welleno.android.core.data.ConfigManager
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.EventBus

/**
 * Base of the settings screen: injects it on its first attach, picks and uploads the profile
 * photo, and keeps the dialog it shows so that the dialog goes with the view.
 */
abstract class SettingsBaseFragment : Fragment(), dagger.hilt.internal.GeneratedComponentManager<Any>, PermissionListener, MediaResultCallback {

    lateinit var dataManager: DataManager

    lateinit var rxEventBus: EventBus

    lateinit var brandingService: BrandingColorizer

    lateinit var configManager: ConfigManager

    lateinit var profilePhotoPresenter: PhotoPresenter

    lateinit var imagePickerPresenter: MediaEditorPresenter

    private var componentManager: dagger.hilt.android.internal.managers.FragmentComponentManager? = null

    private var injected = false

    private var dialog: Dialog? = null

    abstract val screenNameValue: String

    override fun generatedComponent(): Any {
        val manager = componentManager ?: dagger.hilt.android.internal.managers.FragmentComponentManager(this).also { componentManager = it }
        return manager.generatedComponent()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            (generatedComponent() as SettingsInjector).injectSettings(this as SettingsFragment)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        imagePickerPresenter = MediaEditorPresenter(this, savedInstanceState, false, false)
    }

    /** A picked or taken photo shows at once and is uploaded as the profile photo. */
    fun initAvatarPicker() = imagePickerPresenter.bindCallbacks(this)

    override fun onMediaSelected(uri: Uri) {
        showAvatarPreview(uri)
        uploadAvatar()
    }

    abstract fun showAvatarPreview(uri: Uri?)

    abstract fun uploadAvatar()

    abstract fun showProgress(progress: Int)

    abstract fun showIndeterminateProgress()

    abstract fun showUploadError(error: Throwable)

    override fun onUploadStarted() = showIndeterminateProgress()

    override fun onErrorCode(progress: Int) = showProgress(progress)

    override fun onUploadError(throwable: Throwable) = showUploadError(throwable)

    override fun onUploadResult(uri: Uri?) {
    }

    override fun onMediaRemoved() {
    }

    /** Loading shows nothing of its own on this screen. */
    open fun setLoading(isLoading: Boolean) {
    }

    /** Keeps [dialog] so it is dismissed with the view; a dialog tracked before is dismissed. */
    fun trackDialog(dialog: Dialog) {
        this.dialog?.dismiss()
        this.dialog = dialog
    }

    /** Shows or hides the main screen's bottom navigation. */
    fun setBottomBarVisible(visible: Boolean) {
        activity?.findViewById<View>(com.welleno.android.R.id.bottomNav)?.visibility =
            if (visible) View.VISIBLE else View.GONE
    }

    open fun shouldHideBottomBar(): Boolean = false

    override fun onDestroyView() {
        dialog?.dismiss()
        dialog = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        imagePickerPresenter.detachView()
        super.onDestroy()
    }
}
