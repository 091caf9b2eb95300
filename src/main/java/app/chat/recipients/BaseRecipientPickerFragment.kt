package app.chat.recipients

import D5.b_2
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import app.R
import app.diff.PickerFetchUiEvent
import app.picker.config.PickerScreen
import app.picker.list.PickerListFragment
import app.picker.recipients.PickerListState
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.ui.base.activity.BaseActivity
import fragment.BaseFragment
import io.reactivex.disposables.CompositeDisposable

/**
 * Base of the people pickers: the picker screen (recipient_picker) with its toolbar, search field
 * and one list, set up from the builder a subclass gives in [createListBuilder]. The list sits in
 * the input container, where a subclass may add a field of its own.
 */
abstract class BaseRecipientPickerFragment : BaseFragment() {

    /** The tag this picker logs under. */
    abstract val tagName: String

    override val loggingTag: String
        get() = tagName

    /** The app's data manager, as the hosting activity holds it. */
    val dataManager: DataManager
        get() = (requireActivity() as BaseActivity).dataManager

    private var pickerBinding: RecipientPickerBinding? = null
    private val pickerListState = PickerListState()
    private val queryEvents = b_2.create<PickerFetchUiEvent>()
    private val disposables = CompositeDisposable()

    abstract fun createListBuilder(): PickerScreen.Config.Builder

    fun getBinding(): RecipientPickerBinding =
        checkNotNull(pickerBinding) { "Binding access attempted when fragment has no view." }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecipientPickerBinding(inflater.inflate(R.layout.recipient_picker, container, false)).also { pickerBinding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val config = createListBuilder().build()
        val toolbar = getBinding().toolbarLayout
        toolbar.backButton.setOnClickListener { parentFragmentManager.popBackStack() }
        config.titleRes?.let { toolbar.title.setText(it) }
        config.submitRes?.let { res ->
            toolbar.actionButton.setText(res)
            toolbar.actionButton.visibility = View.VISIBLE
            // The listener gets the picks as they are at click time.
            toolbar.actionButton.setOnClickListener { config.submitListener?.invoke(pickerListState.items) }
        }
        config.selectionListener?.let { listener ->
            disposables.add(pickerListState.selectionStream.subscribe { listener(it) })
        }

        val searchView = getBinding().searchView
        searchView.queryHint = getString(config.presenterConfig.labelRes)
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String): Boolean {
                queryEvents.accept(PickerFetchUiEvent(newText))
                return true
            }

            override fun onQueryTextSubmit(query: String): Boolean {
                queryEvents.accept(PickerFetchUiEvent(query))
                searchView.clearFocus()
                return true
            }
        })

        // Added now, so that the list listens before the first, empty query is sent.
        childFragmentManager.beginTransaction().replace(
            getBinding().contentLayout.id,
            PickerListFragment.create(
                config.presenterConfig.presenter, pickerListState, queryEvents, config.itemClickListener,
                emptyList(), null, null, null, config.multiSelect, null,
                allowSelectAll = false, loadMoreEnabled = true
            ),
            "list"
        ).commitNow()
        queryEvents.accept(PickerFetchUiEvent())
    }

    override fun onDestroyView() {
        disposables.clear()
        pickerBinding = null
        super.onDestroyView()
    }

    /** The views of recipient_picker that the pickers read. */
    class RecipientPickerBinding(val root: View) {
        val rootLayout: View = root.findViewById(R.id.rootLayout)
        val toolbarLayout = ToolbarLayout(root.findViewById(R.id.toolbarLayout))
        val searchView: SearchView = root.findViewById(R.id.search_view)
        val inputContainer: RelativeLayout = root.findViewById(R.id.inputContainer)
        val contentLayout: FrameLayout = root.findViewById(R.id.contentLayout)

        /** The app bar (picker_app_bar): back button, title and the submit button. */
        class ToolbarLayout(root: View) {
            val backButton: View = root.findViewById(R.id.backButton)
            val title: TextView = root.findViewById(R.id.app_bar_title)
            val actionButton: Button = root.findViewById(R.id.right_button)
        }
    }
}
