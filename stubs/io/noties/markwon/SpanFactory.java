// Stand-in for Markwon's SpanFactory: getSpans() builds the span (or spans) for one rendered node; markup.SpanFactory is its readable name.
package io.noties.markwon;

public interface SpanFactory extends markup.SpanFactory {
  Object getSpans(MarkwonConfiguration configuration, RenderProps props);

  @Override
  default Object create(markup.MarkupConfiguration configuration, markup.RenderProps props) {
    return getSpans(configuration, props);
  }
}
