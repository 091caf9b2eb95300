// Stand-in for commonmark's ThematicBreak node (---).
package nodes;

public class ThematicBreakNode extends MarkdownNode {
}
