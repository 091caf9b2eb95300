// Stand-in for commonmark's Heading node: level is 1 to 6.
package nodes;

public class HeadingNode extends MarkdownNode {
  private final int level;

  public HeadingNode(int level) {
    this.level = level;
  }

  public int level() {
    return level;
  }
}
