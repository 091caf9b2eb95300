/*
 * Runs a paged wizard on a ViewPager2, built from a WizardModel that comes either from newInstance
 * or from the "MODEL" entry in saved state. One page-change callback drives each page's UI: button
 * label and tint, the counter, the toolbar menu, the back-button fade and the button click
 * handlers. It remembers the previous position to choose which animations run. Finishing, from the
 * last page's primary button or from the toolbar menu item, goes through completeWizard, which
 * either leaves and hands off to onDone or simply exits.
 */
package app.wizard

import app.ui.base.BindingFragment
import app.bottomsheet.BottomSheetHost
import app.fragment.SnackbarHost
import app.ui.binding.CoordinatorLayoutBinding
import analytics.events.SurveyWizardSkippedEvent
import actions.WizardAction
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.view.MenuProvider
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
import extensions.animateBackgroundTint
import extensions.animateIconTint
import extensions.animateTextColor
import extensions.applyBottomInsets
import extensions.applyTopInsets
import com.welleno.android.core.data.DataManager
import javax.inject.Inject
import extensions.fadeTo
import util.isLastIndex
import util.isNotLastIndex

class WizardFragment : HiltWizardFragment(), SnackbarHost, BottomSheetHost, BindingFragment<CoordinatorLayoutBinding> {

    companion object {

        private val TAG = WizardFragment::class.java.name

        /**
         * onDone lives only in memory and is never written to the bundle, so a recreated fragment
         * finishes through handleExit instead of the callback.
         */
        fun newInstance(model: WizardAction.WizardModel, onDone: ((SnackbarHost) -> Unit)?): WizardFragment {
            return WizardFragment().apply {
                this.model = WizardModel.fromAction(model)
                this.onDone = onDone
            }
        }
    }

    @Inject
    lateinit var dataManager: DataManager

    private var model: WizardModel? = null
    private var onDone: ((SnackbarHost) -> Unit)? = null
    private var adapter: WizardPagerAdapter? = null
    private var pageChangeCallback: OnPageChangeCallback? = null
    private var menuProvider: MenuProvider? = null

    // next button

    private fun styleFinishButton() {
        binding.primaryButton.apply {
            animateBackgroundTint(Colors.primary)
            animateTextColor(Colors.onPrimary)
            animateIconTint(Colors.onPrimary)
        }
    }

    private fun styleNextButton() {
        binding.primaryButton.apply {
            animateBackgroundTint(Colors.surface)
            animateTextColor(Colors.primaryText)
            animateIconTint(Colors.primaryText)
        }
    }

    // counter

    private fun showCounter(position: Int, items: List<WizardItem>) {
        // The position is zero-based, so page index 2 of 5 items shows as 3 of 5.
        binding.textView.text = getString(R.string.wizard_counter, position + 1, items.size)
    }

    // menu

    private fun applyPageState(isLast: Boolean) {
        // On the last page the menu item reads as finish and showSkip is false, so tapping it
        // completes without tracking a skip event.
        val canSkip = !isLast
        addMenu(
            if (canSkip) R.string.wizard_next else R.string.wizard_finish,
            canSkip
        )
    }

    // bind buttons

    private fun bindNavigationButtons(position: Int, items: List<WizardItem>) {
        // These lambdas capture this page's position, which is why they are rebound on every page
        // change instead of once.
        binding.secondaryButton.setOnClickListener {
            binding.viewPager.currentItem = position - 1
        }
        binding.primaryButton.setOnClickListener {
            if (items.isLastIndex(position)) {
                completeWizard()
            } else binding.viewPager.currentItem = position + 1
        }
    }

    /**
     * Between non-final pages only the label changes; the next-style tint is animated back only
     * when leaving the last page, e.g. from index 4 to 3 of 5, while the last page always gets the
     * primary tint.
     */
    private fun updateFinishState(position: Int, lastPosition: Int, items: List<WizardItem>) {
        when {
            items.isNotLastIndex(position) -> {
                binding.primaryButton.setText(R.string.wizard_next_label)
                if (items.isLastIndex(lastPosition)) styleNextButton()
            }
            else -> {
                binding.primaryButton.setText(R.string.wizard_finish)
                styleFinishButton()
            }
        }
    }

    // menu guff

    private fun addMenu(@StringRes menuIconId: Int = R.string.wizard_next, showSkip: Boolean = true) {
        // Replace the previous provider so only the current page's menu handles clicks
        menuProvider?.let { binding.toolbar.removeMenuProvider(it) }
        // dataHost lets the menu's item reach completeWizard and dataManager on this fragment.
        menuProvider = WizardMenuProvider(
            menuIconId = menuIconId,
            showSkip = showSkip,
            dataHost = this
        ).also { binding.toolbar.addMenuProvider(it) }
    }

    // exit

    private fun handleExit() {
        when {
            isActive() -> popChild()
            else -> parentFragmentManager.popBackStack()
        }
    }

    private fun completeWizard() {
        // onDone is cleared after it runs, so a second finish, e.g. from both the menu and the
        // button, falls through to handleExit instead of repeating the handoff.
        onDone?.let {
            // The wizard is done: it leaves before its follow-up opens, so that screen's way back skips it.
            parentFragmentManager.popBackStack()
            it(this)
            onDone = null
            // Only this path marks the wizard as seen; finishing through handleExit does not.
            dataManager.markSurveyWizardSeen()
        } ?: run {
            handleExit()
        }
    }

    // observe pager

    private fun registerPageCallback(items: List<WizardItem>) {
        // Starting at -1 makes the first selection count as having no previous page: no
        // back-button fade and no reset to the next style.
        var lastPosition = -1
        object : OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                updateFinishState(position, lastPosition, items)
                showCounter(position, items)
                applyPageState(position == items.size - 1)
                animateBackButton(position, lastPosition)
                bindNavigationButtons(position, items)
                // Stored last, so every step above compares against the page being left.
                lastPosition = position
            }
        }.also {
            binding.viewPager.registerOnPageChangeCallback(it)
            pageChangeCallback = it
        }
    }

    // animate backy

    private fun animateBackButton(position: Int, lastPosition: Int) {
        when {
            // The back button hides only on a move from index 1 to 0 and shows on any move away
            // from 0; the first selection of 0, coming from -1, leaves it as laid out.
            lastPosition == 1 && position == 0 -> binding.secondaryButton.fadeTo(0f, visibility = View.INVISIBLE)
            lastPosition == 0 -> binding.secondaryButton.fadeTo(1f, visibility = View.VISIBLE)
        }
    }

    // toolbar

    override fun setupToolbar() {
        // The toolbar's navigation icon and, inside a BottomSheetDialogFragment parent, its back
        // press both route to handleExit.
        binding.toolbar.setNavigationOnClickListener { handleExit() }
        (parentFragment as? com.google.android.material.bottomsheet.BottomSheetDialogFragment)?.apply {
            setBackPressHandler { handleExit(); true }
        }
    }

    // fragment stuff

    override val screenName: String = "WizardFragment"

    // Apply window insets to the toolbar and the bottom controls
    override fun setupInsets() {
        binding.toolbar.applyTopInsets()
        binding.secondaryButton.applyBottomInsets()
        binding.primaryButton.applyBottomInsets()
        binding.textView.applyBottomInsets()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter was built with this fragment, so it and the page callback are detached with
        // the view; onViewCreated builds and registers new ones.
        binding.viewPager.adapter = null
        pageChangeCallback?.let { binding.viewPager.unregisterOnPageChangeCallback(it) }
        adapter = null
    }

    override fun onResume() {
        super.onResume()
        brandingService.tintToolbar(binding.toolbar)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // A recreated fragment starts with a null model, so this entry is what lets onViewCreated
        // rebuild the pages.
        model?.let { outState.putParcelable("MODEL", it) }
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (model ?: savedInstanceState?.getParcelable<WizardModel>("MODEL")).also { model = it } ?: run {
            // With no model in memory or in the bundle there is nothing to show, so the fragment
            // exits and skips all setup.
            handleExit()
            return
        }
        // Default menu with the next label and skip enabled, shown until the first page callback
        // replaces it.
        addMenu()
        setupToolbar()
        model?.title?.let { binding.toolbar.setTitle(it) }
        model?.items?.let { items ->
            adapter = WizardPagerAdapter(
                fragment = this,
                items = items
            )
            // Shows 0 of N only until the first onPageSelected rewrites the counter as one-based.
            binding.textView.text = getString(R.string.wizard_counter, 0, items.size)
            binding.viewPager.adapter = adapter
            registerPageCallback(items)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return CoordinatorLayoutBinding
            .inflate(inflater, container, /* attachToRoot = */ false)
            .attachBindingTag()
            .root
    }

    /**
     * Puts one always-shown item with id skip, titled by menuIconId, in the toolbar; tapping it
     * always completes the wizard and tracks a skip event only when showSkip is true.
     */
    class WizardMenuProvider(
        @StringRes private val menuIconId: Int,
        private val showSkip: Boolean,
        private val dataHost: WizardFragment
    ) : MenuProvider {

        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            // Cleared first so items from earlier providers do not pile up next to this one.
            menu.clear()
            menu
                .add(Menu.NONE, R.id.skip, Menu.NONE, menuIconId)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            if (menuItem.itemId == R.id.skip) {
                when {
                    showSkip -> dataHost.dataManager.trackEvent(SurveyWizardSkippedEvent.INSTANCE)
                }
                dataHost.completeWizard()
                return true
            }
            return false
        }
    }
}
