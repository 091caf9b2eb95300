package cardkit

import androidx.recyclerview.widget.RecyclerView
import app.branding.BrandingColorizer
import app.feed.cards.CardRenderConfig
import app.markdown.MarkdownRenderer
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.remote.feed.CardKit
import com.welleno.android.core.data.model.ui.feed.CardClickAction
import io.reactivex.disposables.CompositeDisposable

/**
 * The share box's card config: a CardRenderConfig whose expanded-text states are its viewStates,
 * its attachments and previews dismissible (the adapter's compact, from expandable).
 */
class CardKitConfig(
    card: CardKit,
    markdownProvider: MarkdownRenderer,
    brandingService: BrandingColorizer,
    dataManager: DataManager,
    compositeDisposable: CompositeDisposable,
    cardClickRelay: com.jakewharton.rxrelay2.PublishRelay<CardClickAction>,
    viewPool: RecyclerView.RecycledViewPool,
    val showShareExperienceText: Boolean,
    viewStates: MutableMap<String, Boolean>
) : CardRenderConfig(
    card, markdownProvider, brandingService, dataManager, compositeDisposable, cardClickRelay, viewPool,
    expandable = true, textExpandedState = viewStates
)
