// Stand-in for the confetti library's ConfettiSource: the point (or line, to x1/y1) the confetti starts from.
package com.github.jinatonic.confetti;

public class ConfettiSource {
  public final int x0;
  public final int y0;
  public final int x1;
  public final int y1;

  public ConfettiSource(int x, int y) {
    this(x, y, x, y);
  }

  public ConfettiSource(int x0, int y0, int x1, int y1) {
    this.x0 = x0;
    this.y0 = y0;
    this.x1 = x1;
    this.y1 = y1;
  }
}
