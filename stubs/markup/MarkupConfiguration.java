// Stand-in for Markwon's MarkwonConfiguration under its readable name: theme, span factories and link resolver of one Markup.
package markup;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Browser;
import android.view.View;
import theme.MarkupTheme;
import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.core.MarkwonTheme;

public class MarkupConfiguration extends MarkwonConfiguration {
  private final SpanFactoryRegistry spansFactory;
  private final LinkResolver linkResolver;

  MarkupConfiguration(MarkwonTheme theme, SpanFactoryRegistry spansFactory, LinkResolver linkResolver) {
    super(theme);
    this.spansFactory = spansFactory;
    this.linkResolver = linkResolver;
  }

  public SpanFactoryRegistry spansFactory() {
    return spansFactory;
  }

  public LinkResolver linkResolver() {
    return linkResolver;
  }

  /** Called with the tapped view and the link's destination. */
  public interface LinkResolver {
    void resolve(View view, String link);
  }

  public static class Builder {
    private LinkResolver linkResolver;

    public Builder linkResolver(LinkResolver linkResolver) {
      this.linkResolver = linkResolver;
      return this;
    }

    /** Without a resolver a tapped link opens in whatever app views it. */
    MarkupConfiguration build(MarkwonTheme theme, SpanFactoryRegistry spansFactory) {
      LinkResolver resolver = linkResolver != null ? linkResolver : Builder::viewLink;
      return new MarkupConfiguration(theme, spansFactory, resolver);
    }

    private static void viewLink(View view, String link) {
      Context context = view.getContext();
      Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
      intent.putExtra(Browser.EXTRA_APPLICATION_ID, context.getPackageName());
      try {
        context.startActivity(intent);
      } catch (ActivityNotFoundException e) {
        // Nothing can open it, like the library's default resolver.
      }
    }
  }
}
