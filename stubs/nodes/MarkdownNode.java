// Stand-in for commonmark's Node, the base of a markdown library's parse tree: a node linked to its parent and siblings.
package nodes;

public abstract class MarkdownNode {
  private MarkdownNode parent;
  private MarkdownNode firstChild;
  private MarkdownNode lastChild;
  private MarkdownNode previous;
  private MarkdownNode next;

  public MarkdownNode parentNode() {
    return parent;
  }

  public MarkdownNode previousNode() {
    return previous;
  }

  public MarkdownNode nextNode() {
    return next;
  }

  public MarkdownNode firstChild() {
    return firstChild;
  }

  public MarkdownNode lastChild() {
    return lastChild;
  }

  public void appendChild(MarkdownNode child) {
    child.parent = this;
    child.previous = lastChild;
    if (lastChild != null) {
      lastChild.next = child;
    } else {
      firstChild = child;
    }
    lastChild = child;
  }
}
