/*
 * Base bottom sheet with a profile header of avatar, name and subtitle above a container of option
 * views, built on a ProfileHeaderBinding. Callers add options and header details through these
 * methods after the view is inflated, and each header view is made visible only when its setter
 * runs. On creation it wires the avatar icon to dismiss the sheet, expands the sheet in landscape,
 * sets its elevation and pads the options for the navigation bar. A later rotation into landscape
 * expands it again.
 */
package app.bottomsheet

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.welleno.android.core.ui.image.ImageShape
import databinding.ProfileHeaderBinding
import extensions.ViewUtils
import extensions.applyNavigationBarsInsets
import app.ui.base.BindingFragment
import app.util.isPortrait
import app.util.isPortraitConfig

abstract class AvatarBottomSheet : BottomSheetDialogFragment(), BindingFragment<ProfileHeaderBinding> {
    /**
     * Used to add a child view to the option list.
     */
    fun addOption(item: View) {
        // Options appear in the order they are added; nothing here removes earlier ones.
        binding.bottomSheetOptionsContainer.addView(item)
    }

    /**
     * Shows the avatar for the given id, with the initials as placeholder.
     */
    fun setAvatar(id: String, initials: String, rounding: ImageShape = ImageShape.Circle()) {
        binding.avatar.visibility = View.VISIBLE
        // The shape defaults to a circle, and the third updateAvatar argument is always null here.
        binding.avatar.updateAvatar(id, initials, null, rounding)
    }

    fun setTitle(title: String?) {
        binding.nameText.visibility = View.VISIBLE
        binding.nameText.text = title
    }

    fun setSubtitle(subTitle: String?) {
        binding.subtitleText.visibility = View.VISIBLE
        binding.subtitleText.text = subTitle
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ProfileHeaderBinding.inflate(inflater, container, false).attachBindingTag().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.avatarIcon.setOnClickListener { dismiss() }

        // Same landscape-only expansion as in ActionBottomSheet; a null context leaves the state
        // alone.
        if (context?.isPortrait() == false) {
            (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }

        (dialog as? BottomSheetDialog)?.attach(view)

        // Elevation of 16 dp, as computed by ViewUtils.dp.
        ViewCompat.setElevation(view, ViewUtils.dp(16))

        // Set profile details padding accordingly
        binding.bottomSheetOptionsContainer.applyNavigationBarsInsets()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Only entering landscape re-expands the sheet; portrait keeps the current state.
        if (!newConfig.isPortraitConfig()) {
            (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
        super.onConfigurationChanged(newConfig)
    }
}
