// Stand-in for commonmark's Text node.
package nodes;

public class TextNode extends MarkdownNode {
  private final String literal;

  public TextNode(String literal) {
    this.literal = literal;
  }

  public String literal() {
    return literal;
  }
}
