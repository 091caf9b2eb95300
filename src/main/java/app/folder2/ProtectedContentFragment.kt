/*
 * Shows a protected-content notice with four items and two buttons. The back button pops this
 * fragment, and the update button opens system update settings, falling back to general settings.
 * onCreateView inflates the binding, then onViewCreated fills text, icons and styles before wiring
 * both click listeners. After layout, the scroll view gets a bottom inset equal to both buttons'
 * heights plus padding.
 */
package app.folder2

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnLayout
import app.fragment.SnackbarHost
import fragment.BaseFragment
import app.ui.base.BindingFragment
import app.ui.binding3.ListScreenBinding
import com.google.android.material.snackbar.Snackbar
import com.welleno.android.core.ui.Button
import extensions.defaultPaddingPx
import extensions.halfPaddingPx
import extensions.updateInsetBy
import logging.Logger

class ProtectedContentFragment : BaseFragment(), SnackbarHost, BindingFragment<ListScreenBinding> {
    val fragmentTag = "ProtectedContentFragment"
    companion object {
        fun newInstance() = ProtectedContentFragment()
    }

    /**
     * popBackStack is asynchronous and does nothing if the back stack is empty.
     */
    private fun navigateBack() {
        parentFragmentManager.popBackStack()
    }

    /** The drawable resource that a theme attribute points at. */
    private fun drawableFromAttr(attr: Int): Int =
        TypedValue().also { requireContext().theme.resolveAttribute(attr, it, true) }.resourceId

    private fun bindPrimaryButton() {
        binding.primaryButton.setOnClickListener { navigateBack() }
    }

    private fun bindSecondaryButton() {
        binding.secondaryButton.setOnClickListener {
            // Some devices have no activity for ACTION_SYSTEM_UPDATE_SETTINGS, so startActivity
            // throws ActivityNotFoundException and general settings are tried instead.
            try {
                startActivity(Intent(Settings.ACTION_SYSTEM_UPDATE_SETTINGS))
            } catch (e: ActivityNotFoundException) {
                // Fall back to the general settings screen
                try {
                    startActivity(Intent(Settings.ACTION_SETTINGS))
                } catch (settingsNotFound: ActivityNotFoundException) {
                    // Reached only when neither settings screen opens; the logged exception is the
                    // first failure.
                    Logger.error(e, "Unable to find system update settings")
                    Snackbar.make(
                        binding.scrollView,
                        getString(R.string.protected_content_settings_error),
                        Snackbar.LENGTH_LONG
                    ).show()
                }
            }
        }
    }

    private fun setupViews() {
        // doOnLayout waits for a laid-out view, since button heights read earlier would be 0.
        // Example: two 48 px buttons, 16 px default padding and 8 px half padding give 48 + 48 +
        // 32 + 8 = 136 px.
        binding.scrollView.doOnLayout { view ->
            val insetBottom = binding.primaryButton.height + binding.secondaryButton.height + requireContext().defaultPaddingPx * 2 + requireContext().halfPaddingPx

            view.updateInsetBy(bottom = insetBottom)
        }

        // Icons resolve from theme attributes, so a theme lacking one yields resource id 0.
        binding.notice.showIcon(
            drawableFromAttr(R.attr.protectedContentNoticeIcon),
                brandingService.getPrimary(),
            R.color.protected_content_notice_tint,
                brandingService.getSecondary(),
        )
        binding.notice.setTitle(R.string.protected_content_title)
        binding.notice.setSubtitle(R.string.protected_content_subtitle)

        binding.firstItem.setTitle(R.string.protected_content_first_item)
        binding.firstItem.setIcon(drawableFromAttr(R.attr.protectedContentFirstItemIcon))

        binding.thirdItem.setTitle(R.string.protected_content_third_item)
        binding.thirdItem.setIcon(drawableFromAttr(R.attr.protectedContentThirdItemIcon))

        binding.fourthItem.setTitle(R.string.protected_content_fourth_item)
        binding.fourthItem.setIcon(drawableFromAttr(R.attr.protectedContentFourthItemIcon))

        binding.secondItem.setTitle(R.string.protected_content_second_item)
        binding.secondItem.setIcon(drawableFromAttr(R.attr.protectedContentSecondItemIcon))

        // The update button gets the PrimaryBranded style and the back button the SecondaryBranded
        // one.
        binding.secondaryButton.setText(R.string.protected_content_update_button)
        binding.secondaryButton.applyStyle(Button.ButtonStyle.PrimaryBranded)

        binding.primaryButton.setText(R.string.protected_content_back_button)
        binding.primaryButton.applyStyle(Button.ButtonStyle.SecondaryBranded)
    }

    /**
     * attachToParent is false because the fragment manager adds the returned root to the container
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ListScreenBinding.inflate(inflater, container, false).attachBindingTag().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        bindSecondaryButton()
        bindPrimaryButton()
    }
}
