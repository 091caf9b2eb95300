// Stand-in for Markwon's MarkwonConfiguration: holds the theme the spans are built with.
package io.noties.markwon;

import io.noties.markwon.core.MarkwonTheme;

public class MarkwonConfiguration {
  private final MarkwonTheme theme;

  public MarkwonConfiguration(MarkwonTheme theme) {
    this.theme = theme;
  }

  public MarkwonTheme theme() {
    return theme;
  }
}
