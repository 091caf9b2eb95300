/*
 * Adapter delegate for ContentLanguage entries in a DiffItem list. It inflates the row layout and
 * looks up the two text views once per holder. On each bind it fills them and routes taps to the
 * relay passed in.
 */
package delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welleno.android.R
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.translation.ContentLanguageItem

/**
 * A row of the content language list: the language's name and its own name for itself. A tap
 * sends the language to [onLanguageClicked].
 */
class ContentLanguageDelegate(
    private val onLanguageClicked: com.jakewharton.rxrelay2.PublishRelay<ContentLanguageItem.ContentLanguage>
) : com.hannesdorfmann.adapterdelegates4.AdapterDelegate<List<DiffItem>>() {

    override fun isForViewType(items: List<DiffItem>, position: Int): Boolean =
        items[position] is ContentLanguageItem.ContentLanguage

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        LanguageHolder(LayoutInflater.from(parent.context).inflate(R.layout.content_language_row, parent, false))

    /**
     * The casts rely on the adapter having picked this delegate through isForViewType, so the item
     * is a ContentLanguage and the holder one made by onCreateViewHolder. Payloads are ignored, so
     * a partial update rebinds the whole row.
     */
    override fun onBindViewHolder(items: List<DiffItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val language = items[position] as ContentLanguageItem.ContentLanguage
        with(holder as LanguageHolder) {
            name.text = language.name
            nativeName.text = language.nativeName
            // Set again on every bind, so a recycled row sends the language it currently shows.
            itemView.setOnClickListener { onLanguageClicked.accept(language) }
        }
    }

    /**
     * The views are found once, when the holder is created, and reused on every bind.
     */
    class LanguageHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.contentLanguageName)
        val nativeName: TextView = view.findViewById(R.id.contentLanguageNativeName)
    }
}
