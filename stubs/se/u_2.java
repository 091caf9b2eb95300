// Stand-in for Markwon's SpanFactory: a() builds the span (or spans) for one rendered node.
package se;

public interface u_2 {
  Object a(g_2 configuration, r_2 props);
}
