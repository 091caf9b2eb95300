// Stand-in for commonmark's ListBlock node (BulletList and OrderedList in one): ordered lists count from startNumber.
package nodes;

public class ListBlockNode extends MarkdownNode {
  private final boolean ordered;
  private final int startNumber;
  private final char delimiter;

  public ListBlockNode(boolean ordered, int startNumber, char delimiter) {
    this.ordered = ordered;
    this.startNumber = startNumber;
    this.delimiter = delimiter;
  }

  public boolean isOrdered() {
    return ordered;
  }

  public int startNumber() {
    return startNumber;
  }

  /** The bullet character, or the "." or ")" after an ordered number. */
  public char delimiter() {
    return delimiter;
  }
}
