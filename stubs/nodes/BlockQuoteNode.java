// Stand-in for commonmark's BlockQuote node.
package nodes;

public class BlockQuoteNode extends MarkdownNode {
}
