// Stand-in for commonmark's ListItem node.
package nodes;

public class ListItemNode extends MarkdownNode {
}
