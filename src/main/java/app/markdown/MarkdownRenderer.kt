/*
 * Owns the configured markdown engine and turns raw markdown into styled, clickable text.
 * initialize builds the engine from the plugins in this package, or updateIfThemeChanged does it
 * on first use. Until then, getTheme, render and setMarkdownText throw. render converts mentions
 * to markup, parses the result, applies mention styling using the branding surface colour and the
 * accent colour, and finally linkifies any leftover inline links.
 */
package app.markdown

import android.app.Application
import android.content.Context
import android.text.Spanned
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.branding.BrandingColorizer
import app.lineheight.LineHeightPlugin
import app.util.isDarkMode
import autolink.AutoLinkPlugin
import com.welleno.android.core.data.EventBus
import com.welleno.android.core.ui.UiColorIds
import com.welleno.android.core.ui.UiResourceIdsOne
import extensions.TextViewUtils
import markup.Markup
import markup.PrecomputedTextSetter
import markup.StandardPlugin
import text.mention.MentionFormatter
import theme.MarkupTheme

class MarkdownRenderer(
    private val brandingService: BrandingColorizer,
    private val rxEventBus: EventBus,
) {
    private var markwon: Markup? = null
    private var darkMode: Boolean? = null
    private var linkColor: Int? = null
    /**
     * Created once and handed to every rebuilt engine, so precomputation keeps the same executor
     * across theme changes.
     */
    private val cache = PrecomputedTextSetter.create(TextViewUtils.precomputeExecutor())

    /**
     * The failure point for calls made before initialize or updateIfThemeChanged has run.
     */
    private val requireMarkwon get() = markwon ?: throw RuntimeException("Markdown not instantiated")

    fun getTheme(): MarkupTheme = requireMarkwon.configuration().theme()

    fun initialize(context: Context) {
        // Replaces any previous engine, so resources and colours are re-read from this context.
        markwon = Markup
            .builder(context)
            .textSetter(cache)
            .usePlugin(StandardPlugin.create())
            .usePlugin(AutoLinkPlugin.create(3, true))
            .usePlugin(ThemePlugin(context))
            .usePlugin(SpacingPlugin(context))
            .usePlugin(LineHeightPlugin(context.resources.getDimensionPixelOffset(UiResourceIdsOne.markdownLineHeight)))
            .usePlugin(ColorPlugin(context))
            .usePlugin(LinkPlugin(rxEventBus))
            .build()
        linkColor = ContextCompat.getColor(context, UiColorIds.accent)
    }

    fun render(markdown: String?): Spanned {
        val markwon = requireMarkwon
        val backgroundColor = brandingService.getSurfaceColor()
        // A null input renders as an empty string rather than failing.
        val renderedContentWithMentions = markdown?.let { MentionFormatter.toMarkup(it) }
        return markwon.toMarkdown(renderedContentWithMentions.orEmpty())
            .let { retText -> MentionFormatter.applyMentions(retText, backgroundColor, linkColor ?: 0) }
            .let { retText -> retText.linkify(rxEventBus) }
    }

    fun updateIfThemeChanged(context: Context) {
        // Dark mode and resources are read from this context, so it must be one that carries the
        // current UI configuration.
        require(context !is Application) { "Cannot use Application context here, use Activity instead." }
        val darkMode = context.isDarkMode()
        // darkMode starts null, so the first call always builds the engine. Later calls rebuild
        // only when dark mode flips.
        if (this.darkMode != darkMode) {
            markwon = null
            initialize(context)
            this.darkMode = darkMode
        }
    }

    fun setMarkdownText(textView: AppCompatTextView, markdownString: Spanned) {
        requireMarkwon.setParsedMarkdown(textView, markdownString)
    }
}
