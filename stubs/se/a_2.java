// Stand-in for Markwon's AbstractMarkwonPlugin: a plugin whose hooks do nothing unless overridden; a() is configureSpansFactory.
package se;

public abstract class a_2 {
  public void a(j_2.a_2 builder) {
  }
}
