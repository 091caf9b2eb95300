// Stand-in for Markwon's MarkwonVisitor: walks the parse tree into a SpannableBuilder, applying each node's span factory.
package markup;

import java.util.ArrayList;
import java.util.List;
import nodes.BlockQuoteNode;
import nodes.BreakNode;
import nodes.CodeNode;
import nodes.DocumentNode;
import nodes.EmphasisNode;
import nodes.FencedCodeNode;
import nodes.HeadingNode;
import nodes.IndentedCodeNode;
import nodes.LinkNode;
import nodes.ListBlockNode;
import nodes.ListItemNode;
import nodes.MarkdownNode;
import nodes.StrongNode;
import nodes.TextNode;
import nodes.ThematicBreakNode;

public class MarkupVisitor {
  private final MarkupConfiguration configuration;
  private final BlockHandler blockHandler;
  private final List<TextAddedListener> textAddedListeners;
  private final RenderProps renderProps = new RenderProps();
  private final SpannableBuilder builder = new SpannableBuilder();

  MarkupVisitor(MarkupConfiguration configuration, BlockHandler blockHandler,
      List<TextAddedListener> textAddedListeners) {
    this.configuration = configuration;
    this.blockHandler = blockHandler;
    this.textAddedListeners = textAddedListeners;
  }

  public MarkupConfiguration configuration() {
    return configuration;
  }

  public RenderProps renderProps() {
    return renderProps;
  }

  public SpannableBuilder builder() {
    return builder;
  }

  public int length() {
    return builder.length();
  }

  public boolean hasNext(MarkdownNode node) {
    return node.nextNode() != null;
  }

  /** Starts a new line unless the text is empty or already ends with one. */
  public void ensureNewLine() {
    if (builder.length() > 0 && builder.lastChar() != '\n') {
      builder.append('\n');
    }
  }

  public void forceNewLine() {
    builder.append('\n');
  }

  public void blockStart(MarkdownNode node) {
    blockHandler.blockStart(this, node);
  }

  public void blockEnd(MarkdownNode node) {
    blockHandler.blockEnd(this, node);
  }

  /** The spans of the node's factory, if its type has one, from start to the current end. */
  public void setSpansForNode(Class<?> node, int start) {
    SpanFactory factory = configuration.spansFactory().get(node);
    if (factory != null) {
      setSpans(start, builder.length(), factory.create(configuration, renderProps));
    }
  }

  /** spans is one span, an array of spans or null; empty ranges get none. */
  public void setSpans(int start, int end, Object spans) {
    if (spans == null || end <= start) {
      return;
    }
    if (spans instanceof Object[]) {
      for (Object span : (Object[]) spans) {
        setSpans(start, end, span);
      }
    } else {
      builder.setSpan(spans, start, end, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
  }

  public void visitChildren(MarkdownNode parent) {
    MarkdownNode child = parent.firstChild();
    while (child != null) {
      // Read next first, the way the library does, so a visit may not change the order.
      MarkdownNode next = child.nextNode();
      visit(child);
      child = next;
    }
  }

  public void visit(MarkdownNode node) {
    int start = builder.length();
    if (node instanceof DocumentNode) {
      visitChildren(node);
    } else if (node instanceof TextNode) {
      String literal = ((TextNode) node).literal();
      builder.append(literal);
      for (TextAddedListener listener : textAddedListeners) {
        listener.onTextAdded(this, literal, start);
      }
    } else if (node instanceof CodeNode) {
      builder.append(((CodeNode) node).literal());
      setSpansForNode(CodeNode.class, start);
    } else if (node instanceof EmphasisNode || node instanceof StrongNode) {
      visitChildren(node);
      setSpansForNode(node.getClass(), start);
    } else if (node instanceof LinkNode) {
      visitChildren(node);
      CoreProps.LINK_DESTINATION.set(renderProps, ((LinkNode) node).destination());
      setSpansForNode(LinkNode.class, start);
    } else if (node instanceof BreakNode) {
      if (((BreakNode) node).isHard()) {
        ensureNewLine();
      } else {
        builder.append(' ');
      }
    } else if (node instanceof ListItemNode) {
      visitListItem((ListItemNode) node);
    } else {
      visitBlock(node);
    }
  }

  private void visitBlock(MarkdownNode node) {
    blockStart(node);
    int start = builder.length();
    if (node instanceof FencedCodeNode) {
      builder.append(((FencedCodeNode) node).literal());
    } else if (node instanceof IndentedCodeNode) {
      builder.append(((IndentedCodeNode) node).literal());
    } else if (node instanceof ThematicBreakNode) {
      builder.append('\u00a0');
    } else {
      visitChildren(node);
    }
    if (node instanceof HeadingNode) {
      CoreProps.HEADING_LEVEL.set(renderProps, ((HeadingNode) node).level());
    }
    // Lists are spanned item by item.
    if (!(node instanceof ListBlockNode)) {
      setSpansForNode(node.getClass(), start);
    }
    blockEnd(node);
  }

  private void visitListItem(ListItemNode item) {
    ListBlockNode list = (ListBlockNode) item.parentNode();
    blockStart(item);
    int start = builder.length();
    visitChildren(item);
    // Set after the children, which may be lists that set these props themselves.
    CoreProps.LIST_ITEM_ORDERED.set(renderProps, list.isOrdered());
    if (list.isOrdered()) {
      int number = list.startNumber();
      for (MarkdownNode previous = item.previousNode(); previous != null; previous = previous.previousNode()) {
        number++;
      }
      CoreProps.ORDERED_LIST_ITEM_NUMBER.set(renderProps, number + String.valueOf(list.delimiter()));
    } else {
      int level = 0;
      for (MarkdownNode parent = list.parentNode(); parent != null; parent = parent.parentNode()) {
        if (parent instanceof ListBlockNode && !((ListBlockNode) parent).isOrdered()) {
          level++;
        }
      }
      CoreProps.BULLET_LIST_ITEM_LEVEL.set(renderProps, level);
    }
    setSpansForNode(ListItemNode.class, start);
    blockEnd(item);
  }

  /** Called around every block node: paragraphs, headings, quotes, lists, list items, code blocks, breaks. */
  public interface BlockHandler {
    void blockStart(MarkupVisitor visitor, MarkdownNode node);

    void blockEnd(MarkupVisitor visitor, MarkdownNode node);
  }

  /** Called after the text of a text node is appended at start. */
  public interface TextAddedListener {
    void onTextAdded(MarkupVisitor visitor, String text, int start);
  }

  public static class Builder {
    private BlockHandler blockHandler;
    private final List<TextAddedListener> textAddedListeners = new ArrayList<>();

    /** Replaces the handler; without one a block starts on a new line and an empty line follows it. */
    public Builder blockHandler(BlockHandler blockHandler) {
      this.blockHandler = blockHandler;
      return this;
    }

    public Builder textAddedListener(TextAddedListener listener) {
      textAddedListeners.add(listener);
      return this;
    }

    MarkupVisitor build(MarkupConfiguration configuration) {
      BlockHandler handler = blockHandler != null ? blockHandler : new BlockHandler() {
        @Override
        public void blockStart(MarkupVisitor visitor, MarkdownNode node) {
          visitor.ensureNewLine();
        }

        @Override
        public void blockEnd(MarkupVisitor visitor, MarkdownNode node) {
          if (visitor.hasNext(node)) {
            visitor.ensureNewLine();
            visitor.forceNewLine();
          }
        }
      };
      return new MarkupVisitor(configuration, handler, textAddedListeners);
    }
  }
}
