// Stand-in for commonmark's IndentedCodeBlock node.
package nodes;

/**
 * Holds an indented code block's text, fixed when built, unlike commonmark's IndentedCodeBlock,
 * whose literal has a setter.
 */
public class IndentedCodeNode extends MarkdownNode {
  private final String literal;

  public IndentedCodeNode(String literal) {
    this.literal = literal;
  }

  public String literal() {
    return literal;
  }
}
