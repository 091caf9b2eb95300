// Stand-in for Markwon's LinkifyPlugin: finds web addresses and e-mail addresses (android.text.util.Linkify masks) in rendered text and makes them links.
package autolink;

import android.text.SpannableString;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import markup.BasePlugin;
import markup.CoreProps;
import markup.MarkupVisitor;
import markup.SpanFactory;
import nodes.LinkNode;

public class AutoLinkPlugin extends BasePlugin {
  private final int mask;

  private AutoLinkPlugin(int mask) {
    this.mask = mask;
  }

  /** useCompat picks the library's compat linkifier; the framework one serves both here. */
  public static AutoLinkPlugin create(int mask, boolean useCompat) {
    return new AutoLinkPlugin(mask);
  }

  @Override
  public void configureVisitor(MarkupVisitor.Builder builder) {
    builder.textAddedListener(this::linkify);
  }

  /** Each address found gets the spans of a link node to it. */
  private void linkify(MarkupVisitor visitor, String text, int start) {
    SpanFactory factory = visitor.configuration().spansFactory().get(LinkNode.class);
    if (factory == null) {
      return;
    }
    SpannableString spannable = new SpannableString(text);
    if (!Linkify.addLinks(spannable, mask)) {
      return;
    }
    for (URLSpan span : spannable.getSpans(0, spannable.length(), URLSpan.class)) {
      CoreProps.LINK_DESTINATION.set(visitor.renderProps(), span.getURL());
      visitor.setSpans(start + spannable.getSpanStart(span), start + spannable.getSpanEnd(span),
          factory.create(visitor.configuration(), visitor.renderProps()));
    }
  }
}
