package app.lineheight

import org.commonmark.node.Paragraph
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.MarkwonSpansFactory

/**
 * Every Paragraph node gets a span built from this one fixed lineHeight.
 */
class LineHeightPlugin(private val lineHeight: Int) : AbstractMarkwonPlugin() {

    override fun configureSpansFactory(builder: MarkwonSpansFactory.Builder) {
        builder.setFactory(
            Paragraph::class.java,
            LineHeightSpanFactory(lineHeight),
        )
    }
}
