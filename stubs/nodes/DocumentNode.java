// Stand-in for commonmark's Document node: the root of a parsed text.
package nodes;

public class DocumentNode extends MarkdownNode {
}
