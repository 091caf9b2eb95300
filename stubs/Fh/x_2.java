// Stand-in for commonmark's Paragraph node: the node type a span factory is registered for (nodes.ParagraphNode names the same class).
package Fh;

public class x_2 extends nodes.MarkdownNode {
}
