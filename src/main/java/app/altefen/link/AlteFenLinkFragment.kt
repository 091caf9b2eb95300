/*
 * Lets the user add, change or remove a link on a selected text range, handing the result back by
 * setting an action on the presenter's current item and then popping the fragment. newInstance
 * stores the range and two strings in the arguments Bundle, and getter properties read them back
 * on every access. When the view is created, the stored strings fill the two inputs, and labelText
 * is shown only when the second string is present. Clicking labelText records a Remove action, and
 * save records a Link action. Both then leave the screen.
 */
package app.altefen.link

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ranges.SelectionRange
import app.ui.base.BindingFragment
import app.ui.binding4.AppBarEditBinding
import com.welleno.android.core.data.model.ui.feed.AlteFenLinkAction
import com.welleno.android.ui.feed.altefen.AlteFenPresenter
import extensions.applyImeInsets
import extensions.visibleIf
import javax.inject.Inject

class AlteFenLinkFragment : BaseFragment(), BindingFragment<AppBarEditBinding> {

    companion object {

        val TAG = AlteFenLinkFragment::class.java.name
        private const val SELECTION_START = "SELECTION_START"
        private const val SELECTION_END = "SELECTION_END"
        private const val URL = "URL"
        private const val ENCODED_URL = "ENCODED_URL"

        /**
         * Arguments go into the arguments Bundle, so a fragment the system recreates still has them.
         */
        fun newInstance(selection: SelectionRange, linkUrl: String?, linkTitle: String?) = AlteFenLinkFragment().apply {
            arguments = Bundle().apply {
                putInt(SELECTION_START, selection.start)
                putInt(SELECTION_END, selection.end)
                putString(URL, linkUrl)
                putString(ENCODED_URL, linkTitle)
            }
        }
    }

    /**
     * The range is rebuilt from the arguments on each access, and requireArguments throws if the
     * fragment has no arguments; a missing key would read as 0.
     */
    private val selection: SelectionRange
        get() = SelectionRange(requireArguments().getInt(SELECTION_START), requireArguments().getInt(SELECTION_END))
    /**
     * Null when there are no arguments or no URL was stored, for example when newInstance got a
     * null linkUrl.
     */
    private val url: String? get() = arguments?.getString(URL)
    private val encodedUrl: String? get() = arguments?.getString(ENCODED_URL)

    @Inject
    lateinit var alteFenPresenter: AlteFenPresenter

    private val screenName = "AlteFenLinkFragment"

    override fun getScreenName(): String {
        return screenName
    }

    override fun configureAppBar() {
        binding.appBar.applyImeInsets()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return bindView(AppBarEditBinding.inflate(inflater, container, false)).root
    }

    override fun onResume() {
        super.onResume()
        // Tinting runs on every resume, so the back button, app bar, title and save button are
        // recoloured each time the screen returns.
        brandingService.tintIcon(binding.backButton, brandingService.getSecondary())
        brandingService.tintBackground(binding.appBar)
        brandingService.tintText(binding.titleText, brandingService.getSecondary())
        brandingService.tintText(binding.saveButton, brandingService.getSecondary())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setAllowBranding(false)
        setBackPressHandler {
            parentFragmentManager.popBackStack()
            true
        }

        // A null or blank value such as "  " leaves nameInput with its inflated text.
        url?.let {
            if (!it.isBlank()) {
                binding.nameInput.setText(url)
            }
        }

        // The stored string is percent-decoded before display, so "a%20b" appears as "a b".
        binding.searchInput.setText(Uri.decode(encodedUrl))
        // labelText, which removes the link when clicked, is visible only when that second string
        // was passed.
        binding.labelText.visibleIf(encodedUrl != null)

        bindClickListeners()
        // The listener is set before requestFocus so that the initial focus already opens the
        // keyboard.
        binding.nameInput.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) showKeyboard()
        }
        binding.nameInput.requestFocus()
    }

    private fun bindClickListeners() {

        binding.backButton.setOnClickListener {
            parentFragmentManager.popBackStack()
        }

        binding.labelText.setOnClickListener {
            val alteFenPostItem = alteFenPresenter.currentItem()
            // Removing uses the same stored selection range as saving, so both actions target the
            // text this screen was opened for.
            alteFenPostItem.linkAction = AlteFenLinkAction.Remove(selection)
            parentFragmentManager.popBackStack()
        }

        binding.saveButton.setOnClickListener {
            val alteFenPostItem = alteFenPresenter.currentItem()
            val url = binding.searchInput.text.toString()
            val title = binding.nameInput.text.toString()
            // searchInput supplies the URL and nameInput the title; the URL text goes through
            // Uri.parse and back to a string before it is stored.
            alteFenPostItem.linkAction = AlteFenLinkAction.Link(selection, title, Uri.parse(url).toString())
            parentFragmentManager.popBackStack()
        }
    }

}
