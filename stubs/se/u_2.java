// Stand-in for Markwon's SpanFactory: a() builds the span (or spans) for one rendered node; markup.SpanFactory is its readable name.
package se;

public interface u_2 extends markup.SpanFactory {
  Object a(g_2 configuration, r_2 props);

  @Override
  default Object create(markup.MarkupConfiguration configuration, markup.RenderProps props) {
    return a(configuration, props);
  }
}
