/*
 * Inserts vertical gaps between markdown blocks while they are rendered. At each block start it
 * records whether the block sits directly in a quote, then appends a one-space line whose height
 * is fixed by FixedLineHeightSpan. Each kind of block gets its own spacing dimension. Code blocks
 * also get a gap after them when something follows.
 */
package app.markdown

import android.content.Context
import com.welleno.android.core.ui.UiResourceIdsOne
import markup.BasePlugin
import markup.MarkupVisitor
import nodes.BlockQuoteNode
import nodes.FencedCodeNode
import nodes.HeadingNode
import nodes.IndentedCodeNode
import nodes.ListBlockNode
import nodes.ListItemNode
import nodes.MarkdownNode
import nodes.ParagraphNode

class SpacingPlugin(private val context: Context) : BasePlugin() {

    private val spacingVisitor = object : MarkupVisitor.BlockHandler {
        override fun blockStart(visitor: MarkupVisitor, node: MarkdownNode) {
            // Written for every block before anything else, so the paragraph factory in
            // ColorPlugin sees the current node's parent. Only the direct parent counts: a
            // paragraph in a list inside a quote gets false.
            blockQuoteParentKey.set(visitor.renderProps(), (node.parentNode() is BlockQuoteNode))
            visitor.ensureNewLine()
            // Nothing has been written yet, so the first block gets no leading gap.
            if (visitor.builder().isEmpty()) {
                return
            }
            when (node) {
                is HeadingNode -> {
                    val lineHeight = context.resources.getDimensionPixelOffset(UiResourceIdsOne.markdownHeadingSpacing)
                    // The single space carries the span. With the newline added afterwards, it
                    // becomes a line exactly lineHeight pixels tall.
                    visitor.builder().append(" ", FixedLineHeightSpan(lineHeight))
                }
                is ParagraphNode -> {
                    val parent = node.parentNode()
                    // Paragraphs inside list items get no gap, keeping list entries tight.
                    if (parent !is ListItemNode) {
                        val lineHeight = context.resources.getDimensionPixelOffset(UiResourceIdsOne.markdownParagraphSpacing)
                        visitor.builder().append(" ", FixedLineHeightSpan(lineHeight))
                    }
                }
                is ListBlockNode -> {
                   when {
                       // Only a list that neither follows another list nor sits inside a list item
                       // gets a gap, so nested or back-to-back lists add no extra space.
                       node.previousNode() !is ListBlockNode && node.parentNode() !is ListItemNode -> {
                           val lineHeight = context.resources.getDimensionPixelOffset(UiResourceIdsOne.markdownListSpacing)
                           visitor.builder().append(" ", FixedLineHeightSpan(lineHeight))
                       }
                    }
                }
                is BlockQuoteNode -> {
                    val lineHeight = context.resources.getDimensionPixelOffset(UiResourceIdsOne.markdownQuoteSpacing)
                    visitor.builder().append(" ", FixedLineHeightSpan(lineHeight))
                }
                is FencedCodeNode, is IndentedCodeNode -> {

                    val lineHeight = context.resources.getDimensionPixelOffset(UiResourceIdsOne.markdownBlockSpacing)
                    visitor.builder().append(" ", FixedLineHeightSpan(lineHeight))
                }
            }
            // Ends the spacer line so the block's own content starts on a fresh line.
            visitor.ensureNewLine()
        }
        override fun blockEnd(visitor: MarkupVisitor, node: MarkdownNode) {
            // The last block adds nothing, so the output has no trailing gap or newline from here.
            if (visitor.hasNext(node)) {
                when (node) {
                    is FencedCodeNode, is IndentedCodeNode -> {
                        val lineHeight = context.resources.getDimensionPixelOffset(UiResourceIdsOne.markdownBlockSpacing)
                        visitor.builder().append(" ", FixedLineHeightSpan(lineHeight))
                    }
                }
                visitor.ensureNewLine()
            }
        }
    }

    override fun configureVisitor(builder: MarkupVisitor.Builder) {
        builder.blockHandler(spacingVisitor)
    }
}
