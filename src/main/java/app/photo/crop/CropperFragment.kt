/*
 * Shows a photo in a square crop frame, lets the user rotate it and confirm, and hands the cropped
 * result back through PhotoPresenter. The request comes only from newInstance and sets the image,
 * the crop shape and whether the profile header stays visible. Confirming starts an asynchronous
 * crop. onCropImageComplete then caches the bitmap, stores its URI as the presenter's pending
 * photo and pops this screen, so a screen that later attaches to the same presenter can pick the
 * photo up.
 */
package app.photo.crop

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.auth.BaseFragment2
import app.binding3.CropperToolbarBinding
import app.ui.base.BindingFragment
import app.util.saveBitmapToCache
import com.canhub.cropper.CropImageView
import extensions.ViewUtils
import extensions.applyImeInsets

class CropperFragment : BaseFragment2(), CropImageView.OnCropImageCompleteListener, BindingFragment<CropperToolbarBinding> {

    /**
     * Set only by newInstance. When it is null, the oval and header checks below both fall
     * through.
     */
    private var cropRequest: CropRequest? = null
    lateinit var photoPresenter: PhotoPresenter

    override val screenTitle: String = "CropperFragment"

    override fun hideAppBar() {
        binding.cropAppBar.applyImeInsets()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configureCropper()

        if (cropRequest?.isProfilePhoto == false) {
            ViewUtils.setVisible(binding.icon, false)
            ViewUtils.setVisible(binding.cropTitle, false)
            ViewUtils.setVisible(binding.cropSubtitle, false)
        }

        binding.rotateButton.setOnClickListener { rotateImage() }
        binding.thirdLabel.setOnClickListener { cropImage() }

        binding.toolbar.setNavigationOnClickListener { popBackStack() }
        updateProfileIcon(showProfileIcon = false)
    }

    fun popBackStack() {
        parentFragmentManager.popBackStack()
    }

    fun cropImage() {
        binding.cropImage.croppedImageAsync()
    }

    fun rotateImage() {
        // Each tap turns the image by -90 degrees, so four taps bring it back to where it started.
        binding.cropImage.rotateImage(-90)
    }

    private fun configureCropper() {
        binding.cropImage.setImageUriAsync(cropRequest?.photoUri)
        binding.cropImage.setOnCropImageCompleteListener(this)

        if (cropRequest?.isOval == true) {
            binding.cropImage.setCropShape(CropImageView.CropShape.OVAL)
        }

        // Every crop is square, whether it is oval or not.
        binding.cropImage.setAspectRatio(1, 1)
        binding.cropImage.setFixedAspectRatio(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return CropperToolbarBinding.inflate(inflater, container, false).attachBindingTag().root
    }

    override fun onCropImageComplete(view: CropImageView, result: CropImageView.CropResult) {
        // A crop with no bitmap leaves the pending photo unchanged but still closes the screen.
        result.getBitmap(requireContext())?.let {
            photoPresenter.setPendingUri(it.saveBitmapToCache(requireContext()))
        }
        // Popping after the state is saved would throw, so in that case the screen stays open.
        if (fragmentManager != null && !parentFragmentManager.isStateSaved) {
            parentFragmentManager.popBackStack()
        }
    }

    companion object {

        val TAG = CropperFragment::class.java.name

        fun newInstance(cropRequest: CropRequest): CropperFragment {
            val f = CropperFragment()
            f.cropRequest = cropRequest
            return f
        }

    }
}
