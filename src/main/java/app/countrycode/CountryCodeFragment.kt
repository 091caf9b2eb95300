/*
 * Presents a searchable country-code list and returns the picked item through a callback given at
 * creation. newInstance stores the current item and the callback in fields. onViewCreated then
 * registers the adapter click handler, attaches the presenter and binds queryRelay, which carries
 * both typed search text and clear-button resets to the presenter. Results come back through
 * showCountryCodes, and failures come back through onError. onDestroyView stops text events and
 * unbinds the presenter.
 */
package app.countrycode

import logging.Logger
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding2.IncludeCountryPickerBinding
import app.ui.base.BindingFragment
import com.jakewharton.rxbinding3.widget.textChanges
import com.jakewharton.rxrelay2.PublishRelay
import com.welleno.android.core.data.model.ui.registration.CountryCodeItem
import directory.ui.IconResources
import extensions.applyImeInsets
import extensions.applyPaddingInsets
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class CountryCodeFragment : InjectableFragment(),
    BindingFragment<IncludeCountryPickerBinding>,
    CountryCodeView {

    @Inject
    lateinit var countryCodePresenter: CountryCodePresenter

    /**
     * These two fields are set only by newInstance through storeArguments, so a fragment created
     * any other way leaves both null.
     */
    private var selectedCountry: CountryCodeItem? = null

    private var onCountrySelected: ((CountryCodeItem) -> Unit)? = null

    @Inject
    lateinit var countryCodeAdapter: CountryCodeAdapter

    override val screenName = "CountryCodeFragment"

    private val disposables = CompositeDisposable()

    private val queryRelay: PublishRelay<CountryCodeUiEvent> = PublishRelay.create<CountryCodeUiEvent>()

    private fun storeArguments(item: CountryCodeItem, relay: (CountryCodeItem) -> Unit) {
        selectedCountry = item
        onCountrySelected = relay
    }

    /**
     * Each query result replaces the whole list and redraws every row.
     */
    override fun showCountryCodes(countryCodeItems: List<CountryCodeItem>) {
        countryCodeAdapter.setItems(countryCodeItems)
        countryCodeAdapter.notifyDataSetChanged()
    }

    override fun setupInsets() {
        binding.searchBar.applyImeInsets()
        binding.countryCodeList.applyPaddingInsets(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return IncludeCountryPickerBinding.inflate(inflater, container, false).attachBindingTag().root
    }

    override fun onDestroyView() {
        disposables.clear()
        countryCodePresenter.unbindView()
        super.onDestroyView()
    }

    /**
     * Any load failure is logged and leaves the screen by popping the back stack.
     */
    override fun onError(e: Throwable) {
        Logger.Log2.error(e, "Error getting country codes, exit?")
        parentFragmentManager.popBackStack()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupInsets()

        // The click delegate is registered only when a callback was supplied. The back stack is
        // popped before the callback receives the chosen item.
        onCountrySelected?.let {
            countryCodeAdapter.setOnCountryClick { cc ->
                parentFragmentManager.popBackStack()
                it.invoke(cc)
            }
        }

        // The presenter must be attached before bindQueries, because bindQueries returns without
        // subscribing when no view is attached.
        countryCodePresenter.attachView(this)

        binding.countryCodeList.setHasFixedSize(true)
        binding.countryCodeList.layoutManager = LinearLayoutManager(this.context)
        binding.countryCodeList.adapter = countryCodeAdapter
        binding.countryCodeList.setNestedScrollingEnabled(true)

        setupSearch()

        // The first event carries the preselected country with an empty query, which the presenter
        // turns into the full list.
        countryCodePresenter.bindQueries(queryRelay)
        queryRelay.accept(CountryCodeUiEvent("", selectedCountry))
        setupClearButton()
        // This programmatic click runs the clear logic once. The field is not focused yet, so it
        // gains focus, the keyboard opens, the close icon shows and another empty query is sent.
        binding.clearButton.performClick()
    }

    private fun setupClearButton() {
        // The button toggles between two modes: an unfocused field takes focus and shows the close
        // icon, while a focused field loses focus and shows the search icon. In both cases the
        // text is cleared and an empty query is sent with no selected country.
        binding.clearButton.setOnClickListener {
            if (!binding.search.isFocused) {
                binding.search.requestFocus()
                showKeyboard()
                binding.clearButton.setImageResource(IconResources.closeIcon)
            } else {
                binding.clearButton.setImageResource(IconResources.searchIcon)
                binding.search.clearFocus()
                hideKeyboard()
            }

            binding.search.editableText?.clear()
            queryRelay.accept(CountryCodeUiEvent("", null))
        }
    }

    private fun setupSearch() {
        binding.backButton.setOnClickListener { parentFragmentManager.popBackStack() }
        // textChanges emits the current text on subscribe, but the presenter is not bound yet, so
        // the PublishRelay drops that first event.
        val disposable = binding.search.textChanges().subscribe {
            val query = it.toString().lowercase()

            queryRelay.accept(CountryCodeUiEvent(query, null))
        }
        disposables.add(disposable)
    }

    companion object FACTORY {
        val FRAGMENT_NAME: String = CountryCodeFragment::class.java.name

        fun newInstance(
            countryCodeItem: CountryCodeItem,
            countryCodeItemRelay: (CountryCodeItem) -> Unit
        ): CountryCodeFragment =
                CountryCodeFragment().apply {
                    this.storeArguments(countryCodeItem, countryCodeItemRelay)
                }
    }
}
