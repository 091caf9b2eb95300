package app.avatar

import android.app.Dialog
import android.net.Uri
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.welleno.android.core.ui.image.AvatarView
import extensions.setVisibleOrGone
import fragment.BaseFragment

/**
 * Base of a detail screen with a collapsing header: an avatar, a title and subtitle under it, the
 * same title in the collapsed bar, and a camera button for a new avatar photo. Subclasses name the
 * header's views; dialogs they register are dismissed with the view.
 */
abstract class AvatarUploadFragment : BaseFragment() {

    abstract val appBarTitleView: AppCompatTextView
    abstract val cameraFab: FloatingActionButton
    abstract val collapsingAppBarLayout: AppBarLayout
    abstract val collapsingAppBarSubtitle: TextView
    abstract val collapsingAppBarTitle: TextView
    abstract val collapsingToolbarLayout: CollapsingToolbarLayout
    abstract val collapsingTitleContainer: RelativeLayout
    abstract val profileImage: AvatarView
    abstract val progressBar: ProgressBar
    abstract val detailToolbar: Toolbar

    /** The photo picked for the avatar, until it is uploaded; null while none is. */
    var selectedImage: Uri? = null

    /** Uploads [selectedImage]; set by the screen that offers a photo upload. */
    lateinit var imageUploadPresenter: ImageUploadPresenter

    private val dialogs = mutableListOf<Dialog>()

    /** Called once a photo is picked, to upload [selectedImage]. */
    abstract fun onUploadImage()

    /** Called when an action on the screen's subject succeeded. */
    open fun onSuccess() {
    }

    /** Keeps the dialog so that it is dismissed when the view goes. */
    fun registerDialog(dialog: Dialog) {
        dialogs.add(dialog)
    }

    /** Shows the picture with this id in the avatar. */
    fun loadImage(imageId: String) {
        profileImage.updateAvatar(imageId, null)
    }

    /** The title under the avatar and in the collapsed bar. */
    fun setCollapsingTitle(title: String?) {
        collapsingAppBarTitle.text = title
        appBarTitleView.text = title
    }

    fun setCollapsingSubtitle(subtitle: String?) {
        collapsingAppBarSubtitle.setVisibleOrGone(true)
        collapsingAppBarSubtitle.text = subtitle
    }

    /** The header before anything has loaded: the progress shows only while [uploading]. */
    fun applyInitialState(uploading: Boolean) {
        progressBar.setVisibleOrGone(uploading)
    }

    /** The collapsed bar's back arrow leaves the screen. */
    fun setupHeader() {
        detailToolbar.setNavigationOnClickListener { parentFragmentManager.popBackStack() }
    }

    /** Keeps the binding as its root's tag, where BindingFragment reads it back. */
    fun <T : androidx.viewbinding.ViewBinding> bindViewBinding(binding: T): T {
        binding.root.tag = binding
        return binding
    }

    override fun onDestroyView() {
        dialogs.forEach { it.dismiss() }
        dialogs.clear()
        super.onDestroyView()
    }

    /** Uploads a picked photo as the avatar of the subject with this id. */
    interface ImageUploadPresenter {
        fun uploadImage(image: Uri?, subjectId: String)
    }
}
