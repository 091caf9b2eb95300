/*
 * Groups one CardKit card with the services and shared state needed to render it, so they travel
 * as one object. compact, highlighted and expandable default to false, while textExpandedState has
 * no default and must always be passed. The class is open, so it can be subclassed.
 */
package app.feed.cards

import androidx.recyclerview.widget.RecyclerView
import app.branding.BrandingColorizer
import app.markdown.MarkdownRenderer
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.remote.feed.CardKit
import com.welleno.android.core.data.model.ui.feed.CardClickAction
import io.reactivex.disposables.CompositeDisposable

open class CardRenderConfig(
    val card: CardKit,
    val markdownProvider: MarkdownRenderer,
    val brandingService: BrandingColorizer,
    val dataManager: DataManager,
    val compositeDisposable: CompositeDisposable,
    val cardClickRelay: com.jakewharton.rxrelay2.PublishRelay<CardClickAction>,
    val viewPool: RecyclerView.RecycledViewPool,
    val compact: Boolean = false,
    val highlighted: Boolean = false,
    val expandable: Boolean = false,
    val textExpandedState: MutableMap<String, Boolean>
)
