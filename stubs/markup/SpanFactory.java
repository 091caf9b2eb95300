// Stand-in for Markwon's SpanFactory under its readable name: builds the span, or an array of spans, for one rendered node.
package markup;

public interface SpanFactory {
  Object create(MarkupConfiguration configuration, RenderProps props);
}
