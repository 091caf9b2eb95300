/*
 * Binds country code entries into two-text rows for a delegate-based RecyclerView list, with the
 * emoji as title and the country-with-code text as subtitle. A click on a row passes its bound
 * item to the optional selection callback, and each holder keeps its own click subscription.
 */
package app.countrycode2

import app.binding2.TwoTextBinding
import com.jakewharton.rxbinding3.view.clicks
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welleno.android.core.data.model.ui.registration.CountryCodeItem
import io.reactivex.disposables.Disposable
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

class CountryCodeAdapter(private val onCountrySelected: ((CountryCodeItem) -> Unit)?)
    : AdapterDelegate<List<CountryCodeItem>>() {

    /**
     * Claims every position, so this delegate handles all items of any list it is given.
     */
    override fun isForViewType(items: List<CountryCodeItem>, position: Int): Boolean = true

    override fun onBindViewHolder(items: List<CountryCodeItem>,
                                position: Int,
                                holder: RecyclerView.ViewHolder,
                                payloads: MutableList<Any>) {
        val item = items[position]
        val viewHolder = holder as CountryCodeViewHolder
        viewHolder.binding.subtitleText.setText(item.countryWithCodeTitle)
        viewHolder.binding.titleText.setText(item.emoji)
        // A recycled holder still has the subscription from its earlier item; disposing it first
        // makes a tap report only the item bound now.
        viewHolder.disposable?.dispose()
        viewHolder.disposable = holder.itemView.clicks().subscribe {
            onCountrySelected?.invoke(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = TwoTextBinding.inflate(inflater, parent, false)
        return CountryCodeViewHolder(binding)
    }

    inner class CountryCodeViewHolder(val binding: TwoTextBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Holds the current click subscription; null until the first bind.
         */
        var disposable: Disposable? = null

    }
}
