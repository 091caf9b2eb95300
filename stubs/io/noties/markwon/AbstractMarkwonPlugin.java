// Stand-in for Markwon's AbstractMarkwonPlugin: a plugin whose hooks do nothing unless overridden.
package io.noties.markwon;

public abstract class AbstractMarkwonPlugin {
  public void configureSpansFactory(MarkwonSpansFactory.Builder builder) {
  }
}
