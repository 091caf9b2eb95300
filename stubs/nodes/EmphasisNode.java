// Stand-in for commonmark's Emphasis node (*text*).
package nodes;

public class EmphasisNode extends MarkdownNode {
}
