// Stand-in for Markwon's CorePlugin: the spans of the core markdown nodes, and tappable links on the text view.
package markup;

import android.graphics.Typeface;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.widget.TextView;
import nodes.BlockQuoteNode;
import nodes.CodeNode;
import nodes.EmphasisNode;
import nodes.FencedCodeNode;
import nodes.HeadingNode;
import nodes.IndentedCodeNode;
import nodes.LinkNode;
import nodes.ListItemNode;
import nodes.StrongNode;
import nodes.ThematicBreakNode;
import io.noties.markwon.core.spans.BlockQuoteSpan;
import io.noties.markwon.core.spans.BulletListItemSpan;
import io.noties.markwon.core.spans.OrderedListItemSpan;
import io.noties.markwon.core.spans.StrongEmphasisSpan;

public class StandardPlugin extends BasePlugin {
  protected StandardPlugin() {
  }

  public static StandardPlugin create() {
    return new StandardPlugin();
  }

  @Override
  public void configureSpansFactory(SpanFactoryRegistry.Builder builder) {
    // Where a prop is unset, these factories fall back to a default: heading level 1, an empty
    // destination or number, or bullet level 0. Markwon's core plugin instead requires each of
    // these props and throws when one is missing.
    builder
        .setFactory(StrongNode.class, (config, props) -> new StrongEmphasisSpan())
        .setFactory(EmphasisNode.class, (config, props) -> new StyleSpan(Typeface.ITALIC))
        .setFactory(CodeNode.class, (config, props) -> new CodeSpan(config.theme()))
        .setFactory(FencedCodeNode.class, (config, props) -> new CodeBlockSpan(config.theme()))
        .setFactory(IndentedCodeNode.class, (config, props) -> new CodeBlockSpan(config.theme()))
        .setFactory(BlockQuoteNode.class, (config, props) -> new BlockQuoteSpan(config.theme()))
        .setFactory(HeadingNode.class, (config, props) ->
            new HeadingSpan(config.theme(), CoreProps.HEADING_LEVEL.get(props, 1)))
        .setFactory(LinkNode.class, (config, props) ->
            new LinkSpan(config.theme(), CoreProps.LINK_DESTINATION.get(props, ""), config.linkResolver()))
        .setFactory(ThematicBreakNode.class, (config, props) -> new ThematicBreakSpan(config.theme()))
        .setFactory(ListItemNode.class, (config, props) -> {
          if (CoreProps.LIST_ITEM_ORDERED.get(props, false)) {
            return new OrderedListItemSpan(config.theme(), CoreProps.ORDERED_LIST_ITEM_NUMBER.get(props, "") + "\u00a0");
          }
          return new BulletListItemSpan(config.theme(), CoreProps.BULLET_LIST_ITEM_LEVEL.get(props, 0));
        });
  }

  /** Links only react to taps with a link movement method, so one is set unless the view has its own. */
  @Override
  public void beforeSetText(TextView textView, Spanned markdown) {
    if (textView.getMovementMethod() == null) {
      textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
  }
}
