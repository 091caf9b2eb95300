// Stand-in for Markwon's AbstractMarkwonPlugin under its readable name: hooks that do nothing unless overridden.
package markup;

import android.text.Spanned;
import android.widget.TextView;
import theme.MarkupTheme;
import io.noties.markwon.AbstractMarkwonPlugin;

public abstract class BasePlugin extends AbstractMarkwonPlugin {
  public void configureTheme(MarkupTheme.Builder builder) {
  }

  public void configureConfiguration(MarkupConfiguration.Builder builder) {
  }

  public void configureSpansFactory(SpanFactoryRegistry.Builder builder) {
  }

  public void configureVisitor(MarkupVisitor.Builder builder) {
  }

  public void beforeSetText(TextView textView, Spanned markdown) {
  }
}
