// Stand-in for commonmark's Link node: its children are the link text.
package nodes;

public class LinkNode extends MarkdownNode {
  private final String destination;

  public LinkNode(String destination) {
    this.destination = destination;
  }

  public String destination() {
    return destination;
  }
}
