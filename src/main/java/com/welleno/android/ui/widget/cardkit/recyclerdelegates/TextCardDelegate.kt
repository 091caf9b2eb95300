/*
 * Renders text card sections as an original text view, an optional translated text view and a
 * translate button. Each bind clears the view, restores its expanded state from the shared
 * textExpandedState map, builds a plain or markdown spannable, sets alignment and installs link
 * and toggle callbacks. Link clicks push an OpenUrl action onto clickRelay and track an analytics
 * event. Toggles store the new state in the map and track show more or show less. Expansion keys,
 * translations and callback actions all read feedEvent, so it must be set before binding.
 */
package com.welleno.android.ui.widget.cardkit.recyclerdelegates

import analytics.events.FeedEventLinkClickedEvent
import analytics.events.FeedEventShowLessClickedEvent
import analytics.events.FeedEventShowMoreClickedEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.branding.BrandingColorizer as BrandingService
import app.feed.cards.CardMenuHost
import app.feed.cards.ClickableCard
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.remote.feed.sections.CardSection
import com.welleno.android.core.data.model.ui.feed.CardClickAction
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import com.welleno.android.core.ui.translation.FeedEventTranslateButton
import com.welleno.android.ui.widget.ReadMoreTextView
import extensions.setVisible
import io.reactivex.disposables.CompositeDisposable
import app.markdown.MarkdownRenderer
import resources.R
import spans.SpannableFactoryHolder

class TextCardDelegate(
    disposables: CompositeDisposable,
    clickRelay: com.jakewharton.rxrelay2.PublishRelay<CardClickAction>,
    private val markdownProvider: MarkdownRenderer,
    private val brandingService: BrandingService,
    private val dataManager: DataManager,
    private val textExpandedState: MutableMap<String, Boolean>
) : com.hannesdorfmann.adapterdelegates4.AdapterDelegate<List<CardSection>>(),
    ClickableCard,
    FeedItemStateHandler,
    MarkdownTextCardDelegate {

    override val clickRelay = clickRelay
    override var feedEvent: FeedEventModel? = null
    override val disposables: CompositeDisposable = disposables
    var showDetails = false
    var translationEnabled = true

    override fun isForViewType(items: List<CardSection>, position: Int) =
        items[position] is CardSection.Text

    override fun onBindViewHolder(
        items: List<CardSection>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any?>
    ) {
        val text = items[position] as CardSection.Text
        val textViewHolder = holder as TextViewHolder

        // The button shows only when translation is on, the section has a non-empty detected
        // language, and that language differs from the user's tag. For example, "de" against "en"
        // shows it, while a null language hides it.
        val showTranslateButton =
            dataManager.isTranslationEnabled &&
                        text.detectedLanguage?.isNotEmpty() == true &&
                        text.detectedLanguage != dataManager.languageTag

        setVisible(textViewHolder.translateButton, showTranslateButton)
        textViewHolder.translateButton.bind(feedEvent, text, clickRelay)

        // Bind original text
        bindText(textViewHolder.textView, text, text.value.orEmpty())

        // Bind translated text if it exists
        val translation = feedEvent?.translations?.get(text.hash)
        // Translations are looked up by the section's hash in the current event's map, so a null
        // feedEvent or a missing entry hides the translated view.
        if (translation != null) {
            setVisible(textViewHolder.translatedTextView, true)
            // Initially expand translated text if user hasn't manually interacted with it
            val isInitiallyExpanded = textExpandedState[expansionKey(feedEvent?.eventId, translation.text)] == null
            bindText(textViewHolder.translatedTextView, text, translation.text.orEmpty(), expand = isInitiallyExpanded)
        } else {
            // Ensure the translated TextView is hidden if there's no translation
            setVisible(textViewHolder.translatedTextView, false)
        }

        // Per-item state is applied after both texts are bound, with the delegate's showDetails
        // and translationEnabled flags.
        textViewHolder.applyState(position, feedEvent, showDetails, translationEnabled)
        applyPreviewState(holder.itemView)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.textCardLayout, parent, false)
        return TextViewHolder(view, disposables, clickRelay).also {
            // Each original text view gets the shared spannable factory once, when its holder is
            // created, rather than on every bind.
            it.textView.setSpannableFactory(
                SpannableFactoryHolder.getSpannableFactory()
            )
        }
    }

    /**
     * Exposes the inflated layout's body, header and footer views under the roles that
     * CardMenuHost and ClickableCard read.
     */
    inner class TextViewHolder(view: View, override val disposables: CompositeDisposable, override val clickRelay: com.jakewharton.rxrelay2.PublishRelay<CardClickAction>) :
        RecyclerView.ViewHolder(view), ClickableCard, CardMenuHost {

        val textView: ReadMoreTextView = view.findViewById(R.id.readMoreText)
        val translateButton: FeedEventTranslateButton = view.findViewById(R.id.translateButton)
        val translatedTextView: ReadMoreTextView = view.findViewById(R.id.translatedText)
        private val headerView: View = view.findViewById(R.id.headerView)
        private val bodyView: View = view.findViewById(R.id.bodyView)
        override val footerView: View = view.findViewById(R.id.footerView)
        private val actionView: View = view.findViewById(R.id.footerView)

        override val importantBadge: View get() = bodyView
        override val menuButton: View get() = headerView
        override val clickTarget: View get() = actionView
    }

    private fun bindText(
        textView: ReadMoreTextView,
        text: CardSection.Text,
        content: String,
        expand: Boolean = false
    ) {
        // Clears any text left by an earlier bind of a recycled holder before the new state is
        // applied.
        textView.text = null

        val isExpanded: Boolean
        if (expand) {
            isExpanded = true
            // Forcing expansion also writes true to the map, so later binds and toggles see a
            // stored state instead of none.
            textExpandedState[expansionKey(feedEvent?.eventId, content)] = true
        } else {
            // Only a stored true expands. A missing entry or a stored false both leave the text
            // collapsed.
            isExpanded = textExpandedState[expansionKey(feedEvent?.eventId, content)] == true
        }

        textView.expanded = isExpanded

        val isMarkdown = text.isMarkdown == true
        val spannable = createSpannable(
            markdownProvider,
            brandingService,
            isMarkdown,
            content
        )

        // A missing alignment means left. Values other than left, right or center also fall back
        // to text start.
        val alignment = text.align ?: "left"
        val gravity = when (alignment) {
            "left" -> View.TEXT_ALIGNMENT_TEXT_START
            "right" -> View.TEXT_ALIGNMENT_TEXT_END
            "center" -> View.TEXT_ALIGNMENT_CENTER
            else -> View.TEXT_ALIGNMENT_TEXT_START
        }
        textView.setTextAlignment(gravity)

        // The renderer is handed on only for markdown content, so plain text gets null.
        val provider: MarkdownRenderer? = if (isMarkdown) markdownProvider else null

        textView.setTruncatableText(
            provider,
            spannable,
            { url -> handleLinkClick(textView, url) },
            { isExpanded -> handleToggle(content, textView, isExpanded) }
        )
    }

    /**
     * Without an event id the link click does nothing: no action is emitted and nothing is
     * tracked.
     */
    private fun handleLinkClick(textView: ReadMoreTextView, url: String) {
        feedEvent?.eventId?.let { eventId ->
            clickRelay.accept(CardClickAction.CardClick.OpenUrl(url, eventId))
            textView.dataManager.trackEvent(FeedEventLinkClickedEvent(eventId))
        }
    }

    /**
     * Toggles are ignored when feedEvent or its id is null, so nothing is stored for events
     * without an id.
     */
    private fun handleToggle(content: String, textView: ReadMoreTextView, isExpanded: Boolean) {
        val feedEventModel = feedEvent
        val feedEventId = feedEventModel?.eventId

        if (feedEventId != null) {
            textExpandedState[expansionKey(feedEventId, content)] = isExpanded

            if (isExpanded) {
                textView.dataManager.trackEvent(FeedEventShowMoreClickedEvent(feedEventId))
            } else {
                textView.dataManager.trackEvent(FeedEventShowLessClickedEvent(feedEventId))
            }
        }
    }

    // Key made of the event id and the hash code of the text
    private fun expansionKey(feedEventId: String?, text: String?): String {
        // The key joins the id and the hash with no separator. For example, id "e1" and hash 42
        // give "e142", and a null id gives "null42".
        return "${feedEventId}${text?.hashCode() ?: 0}"
    }
}
