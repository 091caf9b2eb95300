/*
 * Installs span factories for paragraphs and code, so paragraphs get a text appearance that
 * depends on their context and code gets two theme colours. Colours and styles are read from the
 * context when the factories are configured, so they stay fixed until the plugin is rebuilt.
 * MarkdownRenderer does that rebuild when dark mode changes.
 */
package app.markdown

import android.content.Context
import android.text.style.TextAppearanceSpan
import androidx.core.content.ContextCompat
import app.span.ColorSpanFactory
import com.welleno.android.core.ui.ErrorStringIds
import com.welleno.android.core.ui.UiColorIds
import markup.BasePlugin
import markup.MarkupConfiguration
import markup.RenderProps
import markup.SpanFactoryRegistry
import nodes.CodeNode
import nodes.ParagraphNode

class ColorPlugin(private val context: Context) : BasePlugin() {

    /**
     * SpacingPlugin sets this key at each block start. True means the paragraph's direct parent is
     * a block quote. A false or unset value falls through to the body style.
     */
    private fun createAppearanceSpan(config: MarkupConfiguration, props: RenderProps) = when {
        blockQuoteParentKey.get(props) == true -> {
            TextAppearanceSpan(
                context,
                ErrorStringIds.markdownQuoteText,
            )
        }
        else -> {
            TextAppearanceSpan(
                context,
                ErrorStringIds.markdownBodyText
            )
        }
    }

    override fun configureSpansFactory(builder: SpanFactoryRegistry.Builder) {
        // Paragraph styling is chosen per node at render time. Code nodes get a ColorSpanFactory
        // built from the markdown-code colour and the accent colour.
        builder.setFactory(ParagraphNode::class.java) { config, props -> createAppearanceSpan(config, props) }
        builder.appendFactory(CodeNode::class.java, ColorSpanFactory(
            ContextCompat.getColor(context, UiColorIds.markdownCode),
            ContextCompat.getColor(context, UiColorIds.accent)
        ))
    }
}
