// Stand-in for commonmark's StrongEmphasis node (**text**).
package nodes;

public class StrongNode extends MarkdownNode {
}
