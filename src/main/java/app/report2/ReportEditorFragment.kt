/*
 * Hosts the report editor. It receives a report id, a mode and a completion callback, restores id,
 * mode and text from saved state after recreation, and passes them to the presenter, whose
 * ReportEditor models it renders into the adapter and the bottom button. Adapter lambdas feed
 * input back: typed text is kept here, and a chosen reason goes to the presenter. A successful
 * submit calls the callback with a mode-specific string resource and pops the fragment.
 */
package app.report2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import app.binding3.AppBarRecyclerBinding
import app.bottomsheet.BottomSheetHost
import app.di.ColorRes
import app.di.Strings
import app.fragment.SnackbarHost
import app.ui.base.BaseFragment
import app.ui.base.BindingFragment
import app.util.getColorFromAttr
import com.welleno.android.core.data.model.remote.report.ReportReason
import com.welleno.android.core.ui.Button
import com.welleno.android.core.ui.base.recyclerview.layoutmanagers.NonPredictiveAnimationLinearLayoutManager
import extensions.applyImeInsets
import extensions.applyPadding
import extensions.defaultPaddingPx
import androidx.core.view.isVisible
import extensions.syncInsetsWith
import javax.inject.Inject
import ui.buttons.ButtonClickEvent

class ReportEditorFragment :
  BaseFragment(),
  ReportEditorView,
  SnackbarHost,
  BottomSheetHost,
  BindingFragment<AppBarRecyclerBinding> {

  @Inject
  lateinit var presenter: ReportEditorPresenter

  @Inject
  lateinit var adapter: ReportEditorController

  /**
   * Asserted non-null in onSubmitClicked; it comes from newInstance or from the saved "id" entry.
   */
  private var reportId: String? = null
  private var mode: ReportMode? = null
  private var text: String? = null

  /**
   * Not written to saved state, so only an instance built by newInstance has one.
   */
  private var onComplete: ((resultRes: Int) -> Unit)? = null

  private fun setupRecyclerView() {
    binding.recyclerView.adapter = adapter
    binding.recyclerView.layoutManager = NonPredictiveAnimationLinearLayoutManager(requireContext())
    // Each setItems from renderState applies without item animations.
    binding.recyclerView.itemAnimator = null
  }

  /**
   * Only a button click carrying a ReportReason has an effect: the reason is stored and the list
   * is rendered again with isLoading false.
   */
  private fun createEventListener(): (Any) -> Unit = { event ->
    when (event) {
      is ButtonClickEvent -> when (val payload = event.action) {
        is ReportReason -> {
          presenter.setReason(payload)
          presenter.render(false)
        }
      }
    }
  }

  /**
   * Enables submit only for non-empty text; a later renderState resets the flag from the model.
   */
  private fun createTextListener(): (String) -> Unit = { text ->
    this.text = text
    binding.bottomButton.isEnabled = text.isNotEmpty()
  }

  private fun onBackClicked(view: View) {
    parentFragmentManager.popBackStack()
  }

  private fun onSubmitClicked(view: View) {
    // Without a chosen reason the click is ignored.
    val reason = presenter.getReason() ?: return
    presenter.submitReport(reportId!!, reason, text)
  }

  private fun onCloseClicked(view: View) {
    parentFragmentManager.popBackStack()
  }

  /**
   * The view is attached before start so that start's render reaches renderState, and the
   * listeners are bound before any items arrive.
   */
  private fun bindPresenter() {
    presenter.attachView(this)
    binding.bottomButton.setEnabled(false)
    adapter.bind(createTextListener(), createEventListener())
    presenter.getMode()
      ?.let { presenter.start(text, it) }
  }

  /**
   * Comment mode yields comment_reported; FeedEvent and Story yield content_reported.
   */
  override fun onReportSubmitted() {
    onComplete?.invoke(
      if (mode == ReportMode.Comment) {
        Strings.comment_reported
      } else {
        Strings.content_reported
      }
    )
    parentFragmentManager.popBackStack()
  }

  override fun setupToolbar() {
    binding.toolbar.applyImeInsets()
    binding.bottomButton.syncInsetsWith(true, binding.recyclerView)
  }

  /**
   * This is the first place the button becomes visible; its enabled flag follows the model, which
   * is false while loading.
   */
  override fun renderState(model: ReportEditor) {
    adapter.setItems(model.getItems())
    binding.bottomButton.setLoading(model.isLoading())
    binding.bottomButton.isVisible = true
    binding.bottomButton.setEnabled(model.isEnabled())
  }

  override val screenName: String = "ReportEditorFragment"

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
    AppBarRecyclerBinding.inflate(inflater, container, false).attachBindingTag().root

  /**
   * Detaching first cancels the presenter's pending request before the binding is gone.
   */
  override fun onDestroyView() {
    presenter.detachView()
    binding.recyclerView.adapter = null
    this.onComplete = null
    super.onDestroyView()
  }

  /**
   * Keys match those read in onViewCreated.
   */
  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    outState.putParcelable("mode", presenter.getMode())
    outState.putString("text", text)
    outState.putString("id", reportId)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    matchSheetHeight()
    // Values from newInstance take precedence; saved state only fills fields that are still null.
    reportId = reportId ?: savedInstanceState?.getString("id")
    mode = mode ?: savedInstanceState?.let { BundleCompat.getParcelable(it, "mode", ReportMode::class.java) }
    text = text ?: savedInstanceState?.getString("text")

    // The rest of this method still runs; the mode?.let below then skips presenter setup and the
    // title.
    if (mode == null) {
      parentFragmentManager.popBackStack()
    }

    brandingService.tintToolbar(binding.toolbar, requireContext().getColorFromAttr(ColorRes.toolbarForeground), requireContext().getColorFromAttr(ColorRes.toolbarBackground))

    mode?.let {
      presenter.setMode(it)
      binding.toolbar.setTitle(it.getLabelRes())
    }

    binding.toolbar.setNavigationOnClickListener(::onBackClicked)

    binding.bottomButton.isVisible = false
    binding.bottomButton.setText(Strings.submit)
    binding.bottomButton.applyStyle(Button.ButtonStyle.PrimaryBranded)
    binding.bottomButton.setTextColor(requireContext().getColorFromAttr(ColorRes.buttonText))
    binding.bottomButton.setOnClickListener(::onSubmitClicked)

    val root = binding.root
    // Wait for the root to be layout before trying to read button.height because at this point
    // that height is really anyone's guess
    if (root.isLaidOut && !root.isLayoutRequested) {
      // Bottom padding is the button height plus the default padding, e.g. 48 + 16 = 64px, so the
      // last item can scroll above the button.
      binding.recyclerView.applyPadding(bottom = binding.bottomButton.height + requireContext().defaultPaddingPx())
    } else {
      root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
        override fun onLayoutChange(v: View, l: Int, t: Int, r: Int, b: Int, oldL: Int, oldT: Int, oldR: Int, oldB: Int) {
          // Removed on its first call, so the padding is applied only once.
          v.removeOnLayoutChangeListener(this)
          binding.recyclerView.applyPadding(bottom = binding.bottomButton.height + requireContext().defaultPaddingPx())
        }
      })
    }

    setupRecyclerView()
    bindPresenter()

    binding.image.setOnClickListener(::onCloseClicked)
  }

  companion object {
    //region Constant
    private val TAG = ReportEditorFragment::class.java.name
    //endregion

    //region Static
    fun newInstance(reportId: String, mode: ReportMode, onComplete: ((resultRes: Int) -> Unit)): ReportEditorFragment = ReportEditorFragment().apply {
      this.reportId = reportId
      this.mode = mode
      this.onComplete = onComplete
    }
    //endregion
  }
}
