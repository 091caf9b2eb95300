// Stand-in for Markwon's MarkwonConfiguration: e() is theme().
package se;

public class g_2 {
  private final te.c_2 theme;

  public g_2(te.c_2 theme) {
    this.theme = theme;
  }

  public te.c_2 e() {
    return theme;
  }
}
