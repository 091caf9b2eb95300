// Stand-in for commonmark's FencedCodeBlock node: info is the text after the opening fence.
package nodes;

public class FencedCodeNode extends MarkdownNode {
  private final String info;
  private final String literal;

  public FencedCodeNode(String info, String literal) {
    this.info = info;
    this.literal = literal;
  }

  public String info() {
    return info;
  }

  public String literal() {
    return literal;
  }
}
