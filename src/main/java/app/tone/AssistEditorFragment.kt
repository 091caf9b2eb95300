/*
 * Hosts an editor screen where the user types text, picks a tone to send it for rewriting, and
 * finally hands the text back through a callback. onViewCreated restores the mode and text, binds
 * the presenter, and wires a PublishRelay that carries tone clicks from the list to
 * AssistEditorPresenter. Results come back through onUpdate and onLoaded. When a fetch succeeds
 * and yields a next mode, this screen is replaced after a delay by a new instance in that mode,
 * which keeps the same text and callback. The bottom button returns the current text to the
 * callback and pops the back stack.
 */
package app.tone

import com.jakewharton.rxrelay2.PublishRelay
import timber.log.Timber
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding3.AppBarRecyclerBinding as ComponentAppBarRecyclerBinding
import app.bottomsheet.BottomSheetHost
import app.di.ColorRes
import app.di.DrawableRes
import res.IntegerRes
import app.fragment.SnackbarHost
import app.ui.base.BindingFragment
import app.util.getColorFromAttr
import app.util.stripMarkdown
import com.welleno.android.core.ui.base.recyclerview.layoutmanagers.NonPredictiveAnimationLinearLayoutManager
import extensions.applyBottomInsets
import extensions.applyPadding
import extensions.applyTopInsets
import extensions.defaultPaddingPx
import extensions.setVisible
import javax.inject.Inject
import ui.buttons.ButtonClickEvent

class AssistEditorFragment : HiltFragmentBase(), ToneListener, BottomSheetHost, SnackbarHost,
    BindingFragment<ComponentAppBarRecyclerBinding> {

    @Inject lateinit var presenter: AssistEditorPresenter

    @Inject lateinit var adapter: AssistViewModel

    /**
     * Set by newInstance or restored from the saved bundle in onViewCreated; a null value falls
     * back to Write.
     */
    private var mode: AssistMode? = null
    private var assistText: String? = null
    /**
     * Lives only in this field and is never written to the saved bundle, so an instance the system
     * recreates finds it null and onViewCreated pops back.
     */
    private var onAssistText: ((String?) -> Unit)? = null

    override val screenName = "AssistEditorFragment"

    /**
     * Carries Fetch events from list clicks to the presenter, which subscribes to it in
     * bindPresenter.
     */
    private val eventRelay: PublishRelay<AssistEvent.Fetch> = PublishRelay.create()

    private fun setupRecycler() {
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = NonPredictiveAnimationLinearLayoutManager(requireContext())
        // With no item animator, each submitList change is applied without item animations.
        binding.recyclerView.itemAnimator = null
    }

    /**
     * Only a ButtonClickEvent whose action is a Tone produces a Fetch, and other events are
     * ignored. The current text goes through stripMarkdown before it is sent.
     */
    private fun createEventListener(): (Any) -> Unit = { event ->
        when (event) {
            is ButtonClickEvent -> {
                when (val type = event.action) {
                    is Tone -> {
                        eventRelay.accept(AssistEvent.Fetch(type, assistText.stripMarkdown()))
                    }
                }
            }
        }
    }

    /**
     * Runs after the presenter reports a next mode, for example Improve after a Write request
     * succeeds. The new instance gets the current text and the same callback, so the final result
     * still reaches the original caller.
     */
    private fun deliverAssistMode(nextAssistMode: AssistMode) {
        when (val callback = onAssistText) {
            null -> {
                Timber.Forest.e(IllegalStateException("Assist text callback lost, popping back."))
                parentFragmentManager.popBackStack()
            }
            else -> {
                navigate(newInstance(nextAssistMode, assistText, callback))
            }
        }
    }

    private fun createTextListener(): (String) -> Unit = { text ->
        onTextChanged(text)
    }

    /**
     * Stores the text, rebuilds the editor model in the current mode, and enables the bottom
     * button only when the text is not empty.
     */
    private fun onTextChanged(text: String) {
        this.assistText = text
        presenter.loadAssistText(text, presenter.mode)
        binding.bottomButton.isEnabled = text.isNotEmpty()
    }

    private fun onNavigateUp(view: View) {
        parentFragmentManager.popBackStack()
    }

    /**
     * Hands back the latest text, which may be null if nothing was typed or restored, then leaves
     * the screen.
     */
    private fun onBottomButtonClick(view: View) {
        onAssistText?.invoke(assistText)
        parentFragmentManager.popBackStack()
    }

    private fun onSecondaryClick(view: View) {
        findRootHost()?.snackbarHost?.popParent()
    }

    /**
     * Order matters here: subscribe2 returns without subscribing unless a view is attached, so
     * bindView must come first. The button starts disabled until onTextChanged sees text.
     */
    private fun bindPresenter() {
        presenter.bindView(this)
        binding.bottomButton.isEnabled = false
        adapter.buildAdapter(createTextListener(), createEventListener())
        presenter.loadAssistText(assistText, presenter.mode)
        presenter.subscribe2(eventRelay)
    }

    override fun onFailure(throwable: Throwable) {
        Timber.Forest.e(throwable, "Error switching account")
    }

    override fun setupInsets() {
        binding.toolbar.applyTopInsets()

        binding.bottomButton.applyBottomInsets()
    }

    /**
     * The hop is posted on the root view and delayed by the navigationDelay integer resource, so
     * it runs on the main thread after that many milliseconds.
     */
    override fun onLoaded(nextAssistMode: AssistMode) {
        binding.root.postDelayed({
            deliverAssistMode(nextAssistMode)
        }, requireContext().resources.getInteger(IntegerRes.navigationDelay).toLong())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = ComponentAppBarRecyclerBinding.inflate(inflater, container, false)
        return root.attachBindingTag().root
    }

    /**
     * Unbinding first disposes the presenter subscription, so no result reaches a view that is
     * going away. The injected adapter is then detached from the RecyclerView.
     */
    override fun onDestroyView() {
        presenter.unbind()
        binding.recyclerView.adapter = null

        super.onDestroyView()
    }

    /**
     * The mode is read from the presenter, which holds the mode in use. onViewCreated restores
     * both values only while the fields are still null.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("mode", presenter.mode)
        outState.putString("text", assistText)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupInsets()

        // If the text callback is not set, navigate to the previous screen
        if (onAssistText == null) {
            parentFragmentManager.popBackStack()
            return
        }

        // Default mode
        if (mode == null) {
            // Values set by newInstance win. The saved bundle is used only when they are null, and
            // Write is the last fallback.
            mode = savedInstanceState?.getParcelable<AssistMode>("mode") ?: AssistMode.Write
        }

        // Default text
        if (assistText == null) {
            assistText = savedInstanceState?.getString("text")
        }

        brandingService.tintToolbar(
            view = binding.toolbar,
            backgroundColor = requireContext().getColorFromAttr(ColorRes.toolbarBackground),
            textColor = requireContext().getColorFromAttr(ColorRes.toolbarForeground)
        )

        // Assign the mode for the presenter
        presenter.mode = mode ?: AssistMode.Write

        binding.toolbar.setTitle(presenter.mode.titleRes)
        binding.toolbar.setNavigationOnClickListener {
            onNavigateUp(it)
        }

        // Stays hidden until onUpdate reports isImproveOpen.
        binding.bottomButton.setVisible(false)
        binding.bottomButton.setBackgroundDrawable(DrawableRes.buttonBackground)
        binding.bottomButton.setTextColor(requireContext().getColorFromAttr(ColorRes.buttonTextColor))
        binding.bottomButton.setOnClickListener {
            onBottomButtonClick(it)
        }

        // Keep the list clear of the bottom button once the layout is measured
        binding.root.apply {
            // Before the first layout, or while one is pending, the button height may not be
            // final, so the padding waits for the next layout pass, and the listener removes
            // itself so it runs only once. For example, a 48 px button with 16 px default padding
            // gives the list 64 px of bottom padding.
            if (!isLaidOut || isLayoutRequested) {
                addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        target: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        target.removeOnLayoutChangeListener(this)

                        binding.recyclerView.applyPadding(
                            bottom = binding.bottomButton.height + requireContext().defaultPaddingPx()
                        )
                    }
                })
            } else {
                binding.recyclerView.applyPadding(
                    bottom = binding.bottomButton.height + requireContext().defaultPaddingPx()
                )
            }
        }
        setupRecycler()
        bindPresenter()

        binding.image.setOnClickListener {
            onSecondaryClick(it)
        }
    }

    /**
     * The button shows its loading state while a fetch runs, because the presenter sets isExpanded
     * to the loading flag.
     */
    override fun onUpdate(model: AssistEditor) {
        adapter.submitList(model.items)
        binding.bottomButton.setLoading(model.isExpanded)
        binding.bottomButton.setVisible(model.isImproveOpen)
    }

    companion object Factory {

        private val TAG = AssistEditorFragment::class.java.name

        /**
         * The values are kept in fields rather than in fragment arguments, so only the mode and
         * text survive recreation through onSaveInstanceState.
         */
        fun newInstance(
            mode: AssistMode,
            text: String?,
            onAssistText: (String?) -> Unit
        ): AssistEditorFragment = AssistEditorFragment().apply {
            this.mode = mode
            this.assistText = text
            this.onAssistText = onAssistText
        }
    }
}
