// Stand-in for commonmark's Code node: an inline code span.
package nodes;

public class CodeNode extends MarkdownNode {
  private final String literal;

  public CodeNode(String literal) {
    this.literal = literal;
  }

  public String literal() {
    return literal;
  }
}
