/*
 * Shows a settings screen for one post item: toggles for comments and notifications, an optional
 * pin toggle, and rows that open the feature and schedule pickers. The toggles write straight into
 * the item's postSettings, and the pickers hand back a replacement item. Saving from the toolbar,
 * or any other dismissal, passes the item to updateCallback. newInstance must set the item and
 * flags before the view exists, because onViewCreated reads them.
 */
package app.feed.postsettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.di.ColorRes
import app.di.Colors2
import app.di.MenuRes
import app.di.ResourceIds
import app.di.ResourceIds3
import app.fragment.SnackbarHost
import app.ui.base.BindingFragment
import app.ui.binding4.SettingsBinding
import app.util.DateFormats
import com.welleno.android.core.data.model.ui.feed.AlteFenPostItem
import com.welleno.android.ui.feed.altefen.settings.feature.FeaturePostFragment
import extensions.applyNavigationBarsInsets
import extensions.applyStatusBarsInsets
import extensions.visible
import io.reactivex.disposables.Disposable
import org.joda.time.DateTimeZone

class PostOptionFragment : BaseAlteFenFragment(), SnackbarHost, BindingFragment<SettingsBinding> {

    companion object {

        private val TAG = PostOptionFragment::class.java.name
        fun newInstance(postItem: AlteFenPostItem, updateCallback: (AlteFenPostItem) -> Unit, canFeatureInGroups: Boolean, limitedCanFeature: Boolean, postStoryMode: Boolean): PostOptionFragment {
            return PostOptionFragment().apply {
                replacePostItem(postItem)
                this.updateCallback = updateCallback
                this.canFeatureInGroups = canFeatureInGroups
                this.limitedCanFeature = limitedCanFeature
                this.postStoryMode = postStoryMode
            }
        }
    }

    private var pinEnabled = false
    private var canFeatureInGroups: Boolean = false
    private var limitedCanFeature: Boolean = false
    private var postStoryMode: Boolean = false
    private var postItem: AlteFenPostItem = AlteFenPostItem()
    private var updateCallback: ((AlteFenPostItem) -> Unit)? = null
    private var disposable: Disposable? = null
    override val screenName = "PostOptionFragment"

    private fun updateSettingsSummaries() {
        val featureDetails = postItem.postSettings.feature
        // The day count goes to getQuantityString twice, once to pick the plural form and once as
        // the format argument, so days=1 and days=7 get different wordings with the number filled
        // in.
        val isInitializedWithFeature = featureDetails?.let {
            bindingOrNull?.firstItem?.setTitle(resources.getQuantityString(Colors2.featureDays, it.days, it.days), ColorRes.valueText)
        } != null
        // Runs when there is no feature or the chain above gave null, for example with no binding,
        // in which case this call does nothing either.
        if (!isInitializedWithFeature) bindingOrNull?.firstItem?.setTitle(ResourceIds3.featurePostLabel, ColorRes.hintText)

        // updateScheduleDate
        val isInitializedWithSchedule = postItem.postSettings.schedule?.from?.let { from ->
            bindingOrNull?.lastItem?.setTitle(getString(ResourceIds3.scheduledForLabel, DateFormats.formatDateTime(from.p0(DateTimeZone.getDefault()), requireContext())), ColorRes.valueText)
        } != null
        // With no schedule start the row falls back to the hint label; otherwise the start, taken
        // with the device's default zone, is shown as a formatted date and time.
        if (!isInitializedWithSchedule) bindingOrNull?.lastItem?.setTitle(ResourceIds3.schedulePostLabel, ColorRes.hintText)
    }

    private fun setupToolbarMenu() {
        binding.toolbar.inflateMenu(MenuRes.postOptions)
        binding.toolbar.menu?.findItem(ResourceIds.saveItem)?.let {
            brandingService.setMenuItemTint(it)
        }
        // Returning true for save marks the click handled; any other item returns false and is
        // left to other handlers.
        binding.toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                ResourceIds.saveItem -> {
                    submitAndDismiss()
                    true
                }
                else -> false
            }
        }
    }

    /**
     * The dismiss action is cleared first: the one set in onViewCreated calls back into this
     * method, and leaving it set while dismissing here could deliver the item twice.
     */
    private fun submitAndDismiss() {
        setDismissAction(null)
        updateCallback?.invoke(postItem)
        dismiss()
    }

    private fun updatePostItem(postItem: AlteFenPostItem) {
        replacePostItem(postItem)
    }

    private fun dismissAndSubmit(): Boolean {
        submitAndDismiss()
        return true
    }



    /**
     * The third toggle, its footer and its separator appear only when pinEnabled is true; the
     * listener stores the inverse of the checked state in pinTop.
     */
    private fun bindPinSettings() {
        val settings = postItem.postSettings
        if (pinEnabled) {
            binding.thirdToggle.visible = true
            binding.footerText.visible = true
            binding.bottomSeparator.visible = true
            binding.thirdToggle.setChecked(!settings.shouldNotify)
            binding.thirdToggle.setToggleListener { checked ->
                settings.pinTop = !checked
            }
        }
    }


    /**
     * The picker gets the current item, and its callback replaces postItem; onResume then redraws
     * the row summaries from the new item.
     */
    private fun openFeaturePicker() {
        navigateTo(FeaturePostFragment.newInstance(
                postItem,
                { updatePostItem(it) },
                true,
                true,
                false
        ))
    }

    private fun openSchedulePicker() {
        navigateTo(SchedulePostFragment.newInstance(
                postItem,
                { updatePostItem(it) },
                false,
                ResourceIds3.schedulePostTitle,
                true
        ))
    }

    private fun replacePostItem(postItem: AlteFenPostItem) {
        this.postItem = postItem
    }

    private fun bindSettingsToggles() {
        // The listeners keep this settings object and write into it directly, so edits land on the
        // item that held it at bind time.
        val settings = postItem.postSettings

        // Each toggle shows the inverse of its setting: with allowComments true the switch starts
        // unchecked, and checking it sets allowComments to false. The notify toggle works the same
        // way.
        binding.secondToggle.setChecked(!settings.allowComments)
        binding.secondToggle.setToggleListener {
            settings.allowComments = !it
        }
        binding.firstToggle.setChecked(!settings.shouldNotify)
        binding.firstToggle.setToggleListener {
            settings.shouldNotify = !it
        }
        binding.firstItem.setOnClickListener { openFeaturePicker() }
        binding.lastItem.setOnClickListener {
            openSchedulePicker()
        }
        bindPinSettings()

    }

    override fun applyWindowInsets() {
        binding.toolbar.applyStatusBarsInsets()
        binding.scrollView.applyNavigationBarsInsets()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return attachBinding(SettingsBinding.inflate(inflater, container, false)).root
    }

    override fun onDestroyView() {
        disposable?.dispose()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        brandingService.tintToolbar(binding.toolbar)
        updateSettingsSummaries()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // && binds tighter than ||, so the feature row shows when canFeatureInGroups is true, or
        // when limitedCanFeature is true and the item has groups it can be featured to, and never
        // in story mode. For example, false, true, groups available and not story mode gives a
        // visible row.
        binding.firstItem.visible = (canFeatureInGroups || limitedCanFeature && postItem.groupsCanBeFeaturedTo()) && !postStoryMode
        binding.lastItem.visible = !postStoryMode
        binding.topSeparator.visible = !postStoryMode
        setupToolbarMenu()
        bindSettingsToggles()
        // Any dismissal other than save also submits the current item.
        setDismissAction {
            dismissAndSubmit()
        }
    }

}
