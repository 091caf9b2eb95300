// Stand-in for Markwon's LinkSpan: a URLSpan styled by the theme whose tap goes to the configured link resolver.
package markup;

import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;
import theme.MarkupTheme;

public class LinkSpan extends URLSpan {
  private final MarkupTheme theme;
  private final MarkupConfiguration.LinkResolver resolver;

  public LinkSpan(MarkupTheme theme, String link, MarkupConfiguration.LinkResolver resolver) {
    super(link);
    this.theme = theme;
    this.resolver = resolver;
  }

  @Override
  public void onClick(View widget) {
    resolver.resolve(widget, getURL());
  }

  @Override
  public void updateDrawState(TextPaint ds) {
    theme.applyLinkStyle(ds);
  }
}
