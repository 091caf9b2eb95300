package countrylist

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welleno.android.core.data.model.ui.registration.CountryCodeItem
import v5.b_2

/**
 * One row of the country picker: the flag and the country with its calling code. A tap passes the
 * country to [onCountryClick].
 */
class CountryCodeDelegate(
    private val onCountryClick: (CountryCodeItem) -> Unit
) : b_2<CountryCodeItem, CountryCodeItem, CountryCodeDelegate.CountryViewHolder>() {

    override fun B(item: CountryCodeItem, items: List<CountryCodeItem>, position: Int): Boolean = true

    override fun D(item: CountryCodeItem, holder: CountryViewHolder, payloads: List<Any>) {
        holder.text.text = "${item.emoji} ${item.countryWithCodeTitle}"
        holder.itemView.setOnClickListener { onCountryClick(item) }
    }

    override fun u(parent: ViewGroup): CountryViewHolder {
        val text = TextView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val padding = (16 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
        }
        return CountryViewHolder(text)
    }

    class CountryViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)
}
