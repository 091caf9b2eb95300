/*
 * Shows a full-screen notice built from a NoticeUiModel, with optional title, subtitle, icon,
 * illustration, spinner, QR code and action or help button. newInstance stores the model and a
 * click callback in fields, and onSaveInstanceState puts only the model into the bundle under
 * "TYPE_KEY" for restoreModel. onViewCreated restores the model, runs applyModel's steps in order,
 * then listens on rxEventBus for hide events. Dismissal either dismisses the fragment or finishes
 * the activity, depending on userDismissible.
 */
package app.ui.notice

import logging.Logger
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.bottomsheet.BottomSheetHost
import app.fragment.SnackbarHost
import app.pagenotice.PageNoticeBinding
import app.ui.base.BindingFragment
import app.util.UrlClickHandler
import app.util.resetScreenBrightness
import app.util.resolveColor
import app.util.setScreenBrightness
import com.welleno.android.core.data.model.ui.base.HelpAction
import com.welleno.android.core.data.model.ui.notice.FullScreenNoticeAction
import com.welleno.android.core.data.model.ui.notice.NoticeUiModel
import extensions.applyStatusBarsInsets
import extensions.setVisible
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import spans.BoldSpan

class FullScreenNoticeFragment : BaseNoticeFragment(), SnackbarHost, BottomSheetHost, BindingFragment<PageNoticeBinding> {

    companion object {
        @JvmField
        val TAG: String = FullScreenNoticeFragment::class.java.name

        fun newInstance(
            model: NoticeUiModel,
            action: (() -> Unit)?
        ): FullScreenNoticeFragment {
            // The model goes straight into a field, not fragment arguments; onSaveInstanceState is
            // what carries it across recreation.
            return FullScreenNoticeFragment().also { it.setModelAndAction(model, action) }
        }
    }

    /**
     * Null until newInstance or restoreModel sets it; if it is still null in onViewCreated, the
     * activity is finished and setup stops.
     */
    private var model: NoticeUiModel? = null
    private var onActionClick: (() -> Unit)? = null

    private val fragmentTag = "FullScreenNoticeFragment"
    override fun getFragmentTag(): String = fragmentTag

    private val disposables = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val created = PageNoticeBinding.inflate(inflater, container, false)
        // Tagging the root view with the binding is what lets binding and bindingOrNull find it
        // later through getView().
        return created.attachBindingTag().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // hideKeyboard only resets screen brightness, undoing the full brightness applyQrCode may
        // have set; the lines after drop the host listener, the callback and all event
        // subscriptions.
        hideKeyboard()
        setNoticeListener(null)
        onActionClick = null
        disposables.clear()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable("TYPE_KEY", model)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // restoreModel returns false after finishing the activity, so no view setup runs without a
        // model.
        if (!restoreModel(savedInstanceState)) {
            return
        }
        binding.noticeButton.applyStatusBarsInsets()
        setSwipeable(false)
        applyModel()
        subscribeToEvents()
    }

    private fun applyIcons(model: NoticeUiModel) {
        val pair =
            Pair(model.iconOne ?: 0, model.iconTwo ?: 0).takeIf { it.first != 0 && it.second != 0 } ?: return
        binding.notice.setIconSwap(
            drawable1 = pair.first,
            drawable2 = pair.second,
            animate1 = model.iconOneHasStroke ?: false,
            animate2 = model.iconTwoHasStroke ?: false
        )
    }

    private fun applyDismissibleState(model: NoticeUiModel) {
        noticeHost?.setDraggableEnabled(model.userDismissible)
        // The guard's result is handleBackPressed's, which is always true because dismissNotice
        // always returns true.
        noticeHost?.setDismissGuard { return@setDismissGuard handleBackPressed(model) }
        noticeHost?.registerBackCallback { handleSwipeDismiss(model) }
    }

    /**
     * A model that is not user-dismissible finishes the whole activity; a dismissible one only
     * dismisses this fragment.
     */
    private fun handleBackPressed(model: NoticeUiModel) = dismissNotice(!model.userDismissible)

    private fun handleSwipeDismiss(model: NoticeUiModel) {
        dismissNotice(!model.userDismissible)
    }

    private fun applyBackgroundColor(model: NoticeUiModel) {
        model.backgroundColorRes?.let {
            binding.container.setBackgroundColor(ContextCompat.getColor(requireContext(), it))
        }
    }

    private fun applyButton(model: NoticeUiModel) {
        // Without a title resource the button is neither shown nor given a click listener here.
        val buttonRes = model.buttonTitleRes ?: return

        binding.noticeButton.apply {
            setVisible(true)
            setText(buttonRes)
            model.buttonTitleColor?.let {
                setTextColor(requireContext().resolveColor(it))
            }
            model.buttonBackgroundColor?.let {
                setCardBackgroundColor(requireContext().resolveColor(it))
            }
            setOnClickListener { onButtonClicked(it) }
        }
    }

    private fun onButtonClicked(view: View) {
        // The caller's callback runs before dismissing; with no callback the click only dismisses.
        onActionClick?.invoke()
        dismiss()
    }

    private fun applyIcon(model: NoticeUiModel) {
        // The color is resolved only when given; otherwise showIcon receives null.
        val color = model.iconColor?.let { requireContext().resolveColor(it) }
        model.iconRes?.let {
            binding.notice.showIcon(it, color)
        }
    }

    private fun applyIllustration(model: NoticeUiModel) {
        model.illustrationRes?.let {
            binding.notice.setIllustration(androidx.appcompat.content.res.AppCompatResources.getDrawable(requireContext(), it))
        }
        // Only fullWidth == true resets the width; null and false both skip it.
        model.fullWidth?.takeIf { it }?.also { binding.notice.resetIllustrationWidth() }
    }

    private fun applyVisual(model: NoticeUiModel) {
        // Only the first matching branch runs, so for a model with both iconRes and hasSpinner
        // true only the icon is shown, and no spinner.
        when {
            model.iconRes != null -> applyIcon(model)
            model.illustrationRes != null -> applyIllustration(model)
            model.hasSpinner ?: false -> showSpinner(model)
            model.isAppIconChange ?: false -> applyIcons(model)
        }
    }

    private fun applyHelpButton(model: NoticeUiModel) {
        model.helpStringRes?.also { helpStringRes ->
            binding.noticeButton.apply {
                setVisible(true)
                setText(helpStringRes)
            }

            model.helpAction?.also { helpAction ->
                binding.noticeButton.setOnClickListener { onHelpClicked(helpAction, it) }
            }
        }
    }

    private fun onHelpClicked(action: HelpAction, view: View) {
        rxEventBus.post(action)
    }

    private fun showSpinner(model: NoticeUiModel) {
        binding.notice.showProgress()
    }

    private fun applyQrCode(model: NoticeUiModel) {
        model.qrUrl?.also { qrUrl ->
            binding.notice.setQrCode(qrUrl)
            // Brightness goes to full while a QR code is shown; hideKeyboard resets it on
            // dismissNotice and in onDestroyView.
            setScreenBrightness(requireActivity(), 1f)
        }
    }

    private fun applyTitle(model: NoticeUiModel) {
        // With no title the notice view is reset instead of being given a title.
        model.title?.also { binding.notice.setTitle(it) } ?: binding.notice.reset()
    }

    private fun applyText(model: NoticeUiModel) {
        applyTitle(model)
        model.titleColorRes?.also { colorRes ->
            binding.notice.setTitleColor(colorRes)
        }

        model.subtitle?.also { subtitle ->
            var handled = false
            model.descriptionHelpStringRes?.also { descriptionHelpStringRes ->
                val text = SpannableStringBuilder(subtitle)
                val description =
                    SpannableStringBuilder(getString(descriptionHelpStringRes)).apply {
                        // Bold covers the whole description, from 0 to its length; the subtitle
                        // before it stays unstyled and is joined by one space.
                        setSpan(BoldSpan(), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }

                binding.notice.apply {
                    setSubtitleText(text.append(" ").append(description))
                    model.helpAction?.also { helpAction ->
                        setSubtitleClick {
                            onHelpSubtitleClicked(helpAction)
                        }
                        handled = true
                    }
                }
            }

            if (!handled) {
                // Links in the subtitle open through openUri on the parsed string.
                binding.notice.setSubtitleText(subtitle, UrlClickHandler { onSubtitleLinkClicked(it) })
            }
        }
        model.subtitleColorRes?.also { colorRes ->
            binding.notice.setSubtitleColor(colorRes)
        }
    }

    private fun onSubtitleLinkClicked(it: String) {
        openUri(Uri.parse(it))
    }

    private fun onHelpSubtitleClicked(action: HelpAction) {
        rxEventBus.post(action)
    }

    private fun applyModel() {
        model?.also { model ->
            applyText(model)
            applyVisual(model)
            applyBackgroundColor(model)
            // Help and action buttons share noticeButton, and applyButton runs after this. When a
            // model has both, applyButton's text and click listener replace the help ones.
            applyHelpButton(model)
            applyButton(model)
            applyQrCode(model)
            applyDismissibleState(model)
        }
    }

    private fun restoreModel(savedInstanceState: Bundle?): Boolean {
        if (model == null) {
            // Runs only when newInstance did not set a model. A null bundle or missing entry leads
            // to a warning, finishing the activity and returning false.
            model = savedInstanceState?.getParcelable<NoticeUiModel>("TYPE_KEY")
                ?: run {
                    Logger.warn("Unable to find model, finishing.")
                    requireActivity().finish()
                    return false
                }
        }
        return true
    }

    private fun setModelAndAction(
        model: NoticeUiModel,
        action: (() -> Unit)?
    ) {
        this.model = model
        onActionClick = action
    }

    private fun subscribeToEvents() {
        // Hide events are observed only for systemDismissible models, and distinctUntilChanged
        // drops a Hide equal to the one before it.
        if (model?.systemDismissible == true) {
            rxEventBus.observe(FullScreenNoticeAction.Hide::class.java)
                .distinctUntilChanged()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::onHideEvent)
                .also { disposables.add(it) }
        }

        // HideNonDismissible events dismiss the notice whatever the model's dismissible flags are.
        rxEventBus.observe(FullScreenNoticeAction.HideNonDismissible::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::onHideNonDismissibleEvent)
            .also { disposables.add(it) }
    }

    private fun onHideEvent(event: FullScreenNoticeAction.Hide) {
        Logger.info("Hiding fullscreen notice")
        dismiss()
    }

    private fun onHideNonDismissibleEvent(event: FullScreenNoticeAction.HideNonDismissible) {
        Logger.info("Hiding fullscreen notice")
        dismiss()
    }

    private fun hideKeyboard() {
        resetScreenBrightness(requireActivity())
    }

    /**
     * Always returns true, which is the value the dismiss guard hands back to the host.
     */
    fun dismissNotice(finishActivity: Boolean): Boolean {
        hideKeyboard()
        when (finishActivity) {
            true -> requireActivity().finish()
            else -> dismiss()
        }
        return true
    }
}

// The notice's button under the name this screen uses for the binding's field.
private val PageNoticeBinding.noticeButton get() = actionButton
