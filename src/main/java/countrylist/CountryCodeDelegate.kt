/*
 * Creates and binds the country picker's rows. Each row is one padded TextView showing a country's
 * emoji and its title with the calling code, and a tap hands that country to the callback.
 */
package countrylist

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welleno.android.core.data.model.ui.registration.CountryCodeItem
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

/**
 * One row of the country picker: the flag and the country with its calling code. A tap passes the
 * country to [onCountryClick].
 */
class CountryCodeDelegate(
    private val onCountryClick: (CountryCodeItem) -> Unit
) : AbsListItemAdapterDelegate<CountryCodeItem, CountryCodeItem, CountryCodeDelegate.CountryViewHolder>() {

    /**
     * Accepts every item, so this delegate draws every row of any list it is given.
     */
    override fun isForViewType(item: CountryCodeItem, items: List<CountryCodeItem>, position: Int): Boolean = true

    override fun onBindViewHolder(item: CountryCodeItem, holder: CountryViewHolder, payloads: List<Any>) {
        holder.text.text = "${item.emoji} ${item.countryWithCodeTitle}"
        // Set again on each bind, so a reused row reports the country it shows now.
        holder.itemView.setOnClickListener { onCountryClick(item) }
    }

    override fun onCreateViewHolder(parent: ViewGroup): CountryViewHolder {
        val text = TextView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // 16 dp in pixels, truncated: at density 2.625 this gives 42, and at 1.5 it gives 24.
            val padding = (16 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
        }
        return CountryViewHolder(text)
    }

    class CountryViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)
}
