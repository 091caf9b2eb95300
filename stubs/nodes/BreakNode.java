// Stand-in for commonmark's SoftLineBreak and HardLineBreak nodes in one: hard is a forced line break.
package nodes;

public class BreakNode extends MarkdownNode {
  private final boolean hard;

  public BreakNode(boolean hard) {
    this.hard = hard;
  }

  public boolean isHard() {
    return hard;
  }
}
