// Stand-in for commonmark's Paragraph node: the node type a span factory is registered for (nodes.ParagraphNode names the same class).
package org.commonmark.node;

public class Paragraph extends nodes.MarkdownNode {
}
