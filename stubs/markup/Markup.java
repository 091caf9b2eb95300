// Stand-in for Markwon's Markwon: parses markdown, renders it to a Spanned through its plugins and sets it on text views.
package markup;

import android.content.Context;
import android.text.Spanned;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import theme.MarkupTheme;
import io.noties.markwon.AbstractMarkwonPlugin;

public class Markup {
  private final MarkupConfiguration configuration;
  private final MarkupVisitor.Builder visitorBuilder;
  private final List<AbstractMarkwonPlugin> plugins;
  private final PrecomputedTextSetter textSetter;

  private Markup(MarkupConfiguration configuration, MarkupVisitor.Builder visitorBuilder,
      List<AbstractMarkwonPlugin> plugins, PrecomputedTextSetter textSetter) {
    this.configuration = configuration;
    this.visitorBuilder = visitorBuilder;
    this.plugins = plugins;
    this.textSetter = textSetter;
  }

  public static Builder builder(Context context) {
    return new Builder(context);
  }

  public MarkupConfiguration configuration() {
    return configuration;
  }

  /**
   * Unlike Markwon, no plugin's processMarkdown, beforeRender or afterRender hook runs here.
   */
  public Spanned toMarkdown(String input) {
    MarkupVisitor visitor = visitorBuilder.build(configuration);
    visitor.visit(new MarkdownParser().parse(input));
    return visitor.builder().text();
  }

  /** With a text setter the text arrives later, once the setter has it ready. */
  public void setParsedMarkdown(TextView textView, Spanned markdown) {
    for (AbstractMarkwonPlugin plugin : plugins) {
      if (plugin instanceof BasePlugin) {
        ((BasePlugin) plugin).beforeSetText(textView, markdown);
      }
    }
    if (textSetter != null) {
      // The completion callback is empty and afterSetText never runs, where Markwon calls every
      // plugin's afterSetText once the text is set.
      textSetter.setText(textView, markdown, TextView.BufferType.SPANNABLE, () -> { });
    } else {
      textView.setText(markdown, TextView.BufferType.SPANNABLE);
    }
  }

  public static class Builder {
    private final Context context;
    private final List<AbstractMarkwonPlugin> plugins = new ArrayList<>();
    private PrecomputedTextSetter textSetter;

    Builder(Context context) {
      this.context = context;
    }

    public Builder textSetter(PrecomputedTextSetter textSetter) {
      this.textSetter = textSetter;
      return this;
    }

    public Builder usePlugin(AbstractMarkwonPlugin plugin) {
      plugins.add(plugin);
      return this;
    }

    /** Each hook runs over all plugins in the order they were added before the next hook runs. */
    public Markup build() {
      MarkupTheme.Builder themeBuilder = MarkupTheme.builderWithDefaults(context);
      MarkupConfiguration.Builder configurationBuilder = new MarkupConfiguration.Builder();
      SpanFactoryRegistry.Builder spansBuilder = new SpanFactoryRegistry.Builder();
      MarkupVisitor.Builder visitorBuilder = new MarkupVisitor.Builder();
      for (AbstractMarkwonPlugin plugin : plugins) {
        if (plugin instanceof BasePlugin) {
          ((BasePlugin) plugin).configureTheme(themeBuilder);
        }
      }
      for (AbstractMarkwonPlugin plugin : plugins) {
        if (plugin instanceof BasePlugin) {
          ((BasePlugin) plugin).configureConfiguration(configurationBuilder);
        }
      }
      for (AbstractMarkwonPlugin plugin : plugins) {
        if (plugin instanceof BasePlugin) {
          ((BasePlugin) plugin).configureSpansFactory(spansBuilder);
        }
        plugin.configureSpansFactory(spansBuilder);
      }
      for (AbstractMarkwonPlugin plugin : plugins) {
        if (plugin instanceof BasePlugin) {
          ((BasePlugin) plugin).configureVisitor(visitorBuilder);
        }
      }
      MarkupConfiguration configuration = configurationBuilder.build(themeBuilder.build(), spansBuilder.build());
      return new Markup(configuration, visitorBuilder, new ArrayList<>(plugins), textSetter);
    }
  }
}
