/*
 * Sets the markdown theme from app resources: the quote bar, link, rule and block-margin values,
 * plus heading scale factors. Colours and sizes are resolved from the context when the theme is
 * configured, so a rebuilt renderer picks up a new day or night theme.
 */
package app.markdown

import android.content.Context
import androidx.core.content.ContextCompat
import com.welleno.android.core.ui.UiColorIds
import com.welleno.android.core.ui.UiResourceIdsOne
import markup.BasePlugin
import theme.MarkupTheme

class ThemePlugin(private val context: Context) : BasePlugin() {

    override fun configureTheme(builder: MarkupTheme.Builder) {
        builder
            .blockQuoteColor(ContextCompat.getColor(context, UiColorIds.markdownDivider))
            .blockQuoteWidth(context.resources.getDimensionPixelOffset(UiResourceIdsOne.markdownQuoteWidth))
            .isLinkUnderlined(true)
            .linkColor(ContextCompat.getColor(context, UiColorIds.markdownLink))
            .headingTextSizeMultipliers(floatArrayOf(1.57f, 1.285f, 1.07f, 1.0f, .93f, .715f))
            .thematicBreakColor(ContextCompat.getColor(context, UiColorIds.markdownDivider))
            .thematicBreakHeight(context.resources.getDimensionPixelOffset(UiResourceIdsOne.markdownBreakHeight))
            .blockMargin(context.resources.getDimensionPixelOffset(UiResourceIdsOne.markdownBlockSpacing))
    }

}
