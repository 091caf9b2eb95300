// Stand-in for commonmark's Parser as Markwon uses it: block structure (paragraphs, headings, quotes, lists, code blocks, breaks) and inlines (emphasis, code spans, links, autolinks, line breaks).
package markup;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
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
import org.commonmark.node.Paragraph;

/**
 * Unlike commonmark's Parser, this builds no HTML, image or reference nodes and decodes no entity
 * references; the comments below show where each of those cases ends up instead.
 */
final class MarkdownParser {
  private static final Pattern FENCE = Pattern.compile("^( {0,3})(`{3,}|~{3,})[ \\t]*(.*?)[ \\t]*$");
  private static final Pattern ATX_HEADING = Pattern.compile("^ {0,3}(#{1,6})(?:[ \\t]+(.*?))??(?:[ \\t]+#+)?[ \\t]*$");
  private static final Pattern SETEXT_UNDERLINE = Pattern.compile("^ {0,3}(=+|-+)[ \\t]*$");
  private static final Pattern THEMATIC_BREAK =
      Pattern.compile("^ {0,3}(?:(?:\\*[ \\t]*){3,}|(?:-[ \\t]*){3,}|(?:_[ \\t]*){3,})$");
  private static final Pattern QUOTE = Pattern.compile("^ {0,3}> ?(.*)$");
  /**
   * Only spaces may follow the marker, so "-\tfoo" is a paragraph here, whereas commonmark reads a
   * tab after the marker as spacing and makes a list item.
   */
  private static final Pattern LIST_ITEM = Pattern.compile("^( {0,3})([-+*]|(\\d{1,9})([.)]))(?:( +)(.*))?$");
  private static final Pattern AUTOLINK_URI = Pattern.compile("<([A-Za-z][A-Za-z0-9+.-]{1,31}:[^\\s<>]*)>");
  private static final Pattern AUTOLINK_EMAIL = Pattern.compile("<([A-Za-z0-9.!#$%&'*+/=?^_`{|}~-]+@[A-Za-z0-9](?:[A-Za-z0-9.-]*[A-Za-z0-9])?)>");

  DocumentNode parse(String input) {
    DocumentNode document = new DocumentNode();
    List<String> lines = new ArrayList<>();
    for (String line : input.replace("\r\n", "\n").replace('\r', '\n').split("\n", -1)) {
      lines.add(expandTabs(line));
    }
    parseBlocks(lines, document);
    return document;
  }

  // region Blocks

  private void parseBlocks(List<String> lines, MarkdownNode parent) {
    int i = 0;
    while (i < lines.size()) {
      String line = lines.get(i);
      Matcher m;
      if (isBlank(line)) {
        i++;
      } else if ((m = fence(line)) != null) {
        i = parseFencedCode(lines, i, m, parent);
      } else if ((m = ATX_HEADING.matcher(line)).matches()) {
        HeadingNode heading = new HeadingNode(m.group(1).length());
        parent.appendChild(heading);
        parseInlines(m.group(2) == null ? "" : m.group(2), heading);
        i++;
      } else if (THEMATIC_BREAK.matcher(line).matches()) {
        parent.appendChild(new ThematicBreakNode());
        i++;
      } else if (QUOTE.matcher(line).matches()) {
        i = parseQuote(lines, i, parent);
      } else if ((m = LIST_ITEM.matcher(line)).matches()) {
        i = parseList(lines, i, m, parent);
      } else if (indent(line) >= 4) {
        i = parseIndentedCode(lines, i, parent);
      } else {
        // Link reference definitions and HTML block lines fall through to a paragraph here;
        // commonmark removes definitions from the text and keeps HTML blocks as HtmlBlock nodes.
        i = parseParagraph(lines, i, parent);
      }
    }
  }

  private int parseFencedCode(List<String> lines, int i, Matcher opening, MarkdownNode parent) {
    int indent = opening.group(1).length();
    String fence = opening.group(2);
    StringBuilder code = new StringBuilder();
    i++;
    while (i < lines.size() && !isClosingFence(lines.get(i), fence)) {
      String line = lines.get(i);
      code.append(line.substring(Math.min(indent, indent(line)))).append('\n');
      i++;
    }
    // An unclosed fence runs to the end of its container.
    parent.appendChild(new FencedCodeNode(opening.group(3), trimTrailingNewlines(code)));
    return i + 1;
  }

  private int parseQuote(List<String> lines, int i, MarkdownNode parent) {
    List<String> content = new ArrayList<>();
    while (i < lines.size()) {
      String line = lines.get(i);
      Matcher m = QUOTE.matcher(line);
      if (m.matches()) {
        content.add(m.group(1));
      } else if (!isBlank(line) && !content.isEmpty() && !isBlank(content.get(content.size() - 1))
          && !startsBlock(line)) {
        // A lazy line continues the quoted paragraph.
        content.add(line);
      } else {
        break;
      }
      i++;
    }
    BlockQuoteNode quote = new BlockQuoteNode();
    parent.appendChild(quote);
    parseBlocks(content, quote);
    return i;
  }

  private int parseList(List<String> lines, int i, Matcher item, MarkdownNode parent) {
    boolean ordered = item.group(3) != null;
    char delimiter = ordered ? item.group(4).charAt(0) : item.group(2).charAt(0);
    ListBlockNode list = new ListBlockNode(ordered, ordered ? Integer.parseInt(item.group(3)) : 0, delimiter);
    parent.appendChild(list);
    while (true) {
      // Content lines are those indented to the first character after the marker; five or more
      // spaces after the marker count as one, the rest being indented code.
      int spaces = item.group(5) == null ? 1 : item.group(5).length();
      String first = item.group(6) == null ? "" : item.group(6);
      if (spaces > 4) {
        first = repeat(' ', spaces - 1) + first;
        spaces = 1;
      }
      int width = item.group(1).length() + item.group(2).length() + spaces;
      List<String> content = new ArrayList<>();
      content.add(first);
      i++;
      while (i < lines.size()) {
        String line = lines.get(i);
        if (isBlank(line)) {
          content.add("");
        } else if (indent(line) >= width) {
          content.add(line.substring(width));
        } else if (isBlank(content.get(content.size() - 1)) || startsBlock(line)
            || LIST_ITEM.matcher(line).matches()) {
          // Any list item marker here ends this item, whatever its number.
          break;
        } else {
          // A lazy line continues the item's paragraph.
          content.add(line.trim());
        }
        i++;
      }
      while (content.size() > 1 && isBlank(content.get(content.size() - 1))) {
        content.remove(content.size() - 1);
      }
      ListItemNode listItem = new ListItemNode();
      list.appendChild(listItem);
      parseBlocks(content, listItem);
      // Blank lines between items keep the list going; a different marker starts a new list.
      int next = i;
      while (next < lines.size() && isBlank(lines.get(next))) {
        next++;
      }
      if (next >= lines.size() || THEMATIC_BREAK.matcher(lines.get(next)).matches()) {
        return next;
      }
      item = LIST_ITEM.matcher(lines.get(next));
      if (!item.matches() || (item.group(3) != null) != ordered
          || (ordered ? item.group(4).charAt(0) : item.group(2).charAt(0)) != delimiter) {
        return next;
      }
      i = next;
    }
  }

  private int parseIndentedCode(List<String> lines, int i, MarkdownNode parent) {
    StringBuilder code = new StringBuilder();
    while (i < lines.size() && (isBlank(lines.get(i)) || indent(lines.get(i)) >= 4)) {
      String line = lines.get(i);
      code.append(line.length() >= 4 ? line.substring(4) : "").append('\n');
      i++;
    }
    parent.appendChild(new IndentedCodeNode(trimTrailingNewlines(code)));
    return i;
  }

  private int parseParagraph(List<String> lines, int i, MarkdownNode parent) {
    StringBuilder text = new StringBuilder(stripLeading(lines.get(i)));
    i++;
    while (i < lines.size()) {
      String line = lines.get(i);
      if (isBlank(line)) {
        break;
      }
      Matcher underline = SETEXT_UNDERLINE.matcher(line);
      if (underline.matches()) {
        HeadingNode heading = new HeadingNode(underline.group(1).charAt(0) == '=' ? 1 : 2);
        parent.appendChild(heading);
        parseInlines(text.toString().trim(), heading);
        return i + 1;
      }
      if (startsBlock(line)) {
        break;
      }
      text.append('\n').append(stripLeading(line));
      i++;
    }
    MarkdownNode paragraph = new Paragraph();
    parent.appendChild(paragraph);
    parseInlines(stripTrailing(text.toString()), paragraph);
    return i;
  }

  /** Whether the line starts a block that may interrupt a paragraph. */
  private static boolean startsBlock(String line) {
    if (fence(line) != null || ATX_HEADING.matcher(line).matches()
        || THEMATIC_BREAK.matcher(line).matches() || QUOTE.matcher(line).matches()) {
      return true;
    }
    Matcher item = LIST_ITEM.matcher(line);
    // Only non-empty items interrupt a paragraph, and of ordered ones only those starting at 1.
    return item.matches() && item.group(6) != null && !item.group(6).trim().isEmpty()
        && (item.group(3) == null || item.group(3).equals("1"));
  }

  private static Matcher fence(String line) {
    Matcher m = FENCE.matcher(line);
    // A backtick fence's info may not hold backticks.
    if (!m.matches() || (m.group(2).charAt(0) == '`' && m.group(3).indexOf('`') >= 0)) {
      return null;
    }
    return m;
  }

  private static boolean isClosingFence(String line, String fence) {
    String trimmed = line.trim();
    if (indent(line) > 3 || trimmed.length() < fence.length()) {
      return false;
    }
    for (int i = 0; i < trimmed.length(); i++) {
      if (trimmed.charAt(i) != fence.charAt(0)) {
        return false;
      }
    }
    return true;
  }

  // endregion

  // region Inlines

  /** A run of * or _ that may open or close emphasis; count is what is left unmatched. */
  private static final class Delimiter {
    final char character;
    final int length;
    int count;
    boolean canOpen;
    boolean canClose;

    Delimiter(char character, int length) {
      this.character = character;
      this.length = length;
      this.count = length;
    }
  }

  private void parseInlines(String text, MarkdownNode parent) {
    // Plain text is kept as String, runs of * and _ as Delimiter, anything else as a node.
    List<Object> items = new ArrayList<>();
    StringBuilder plain = new StringBuilder();
    int i = 0;
    int length = text.length();
    while (i < length) {
      char c = text.charAt(i);
      if (c == '\\' && i + 1 < length && text.charAt(i + 1) == '\n') {
        flush(plain, items);
        items.add(new BreakNode(true));
        i = skipSpaces(text, i + 2);
      } else if (c == '\\' && i + 1 < length && isAsciiPunctuation(text.charAt(i + 1))) {
        plain.append(text.charAt(i + 1));
        i += 2;
      } else if (c == '`') {
        int run = runLength(text, i, '`');
        int close = findBacktickRun(text, i + run, run);
        if (close < 0) {
          plain.append(text, i, i + run);
          i += run;
        } else {
          flush(plain, items);
          items.add(new CodeNode(codeContent(text.substring(i + run, close))));
          i = close + run;
        }
      } else if (c == '*' || c == '_') {
        int run = runLength(text, i, c);
        flush(plain, items);
        items.add(delimiter(text, i, run, c));
        i += run;
      } else if (c == '[') {
        int end = parseLink(text, i, items, plain);
        if (end < 0) {
          plain.append(c);
          i++;
        } else {
          i = end;
        }
      } else if (c == '<') {
        int end = parseAutolink(text, i, items, plain);
        if (end < 0) {
          plain.append(c);
          i++;
        } else {
          i = end;
        }
      } else if (c == '\n') {
        // Two or more spaces before a line end make a hard break; spaces round a line end go.
        int spaces = 0;
        while (spaces < plain.length() && plain.charAt(plain.length() - 1 - spaces) == ' ') {
          spaces++;
        }
        plain.setLength(plain.length() - spaces);
        flush(plain, items);
        items.add(new BreakNode(spaces >= 2));
        i = skipSpaces(text, i + 1);
      } else {
        plain.append(c);
        i++;
      }
    }
    flush(plain, items);
    processEmphasis(items);
    appendItems(items, parent);
  }

  /** Matches closers with the nearest fitting opener, innermost first, as CommonMark does. */
  private static void processEmphasis(List<Object> items) {
    int closerIndex = 0;
    while (closerIndex < items.size()) {
      Object item = items.get(closerIndex);
      if (!(item instanceof Delimiter) || !((Delimiter) item).canClose || ((Delimiter) item).count == 0) {
        closerIndex++;
        continue;
      }
      Delimiter closer = (Delimiter) item;
      int openerIndex = closerIndex - 1;
      Delimiter opener = null;
      for (; openerIndex >= 0; openerIndex--) {
        if (items.get(openerIndex) instanceof Delimiter) {
          Delimiter candidate = (Delimiter) items.get(openerIndex);
          if (candidate.character == closer.character && candidate.canOpen && candidate.count > 0
              && !breaksRuleOfThree(candidate, closer)) {
            opener = candidate;
            break;
          }
        }
      }
      if (opener == null) {
        closerIndex++;
        continue;
      }
      int use = opener.count >= 2 && closer.count >= 2 ? 2 : 1;
      MarkdownNode emphasis = use == 2 ? new StrongNode() : new EmphasisNode();
      List<Object> inner = items.subList(openerIndex + 1, closerIndex);
      appendItems(new ArrayList<>(inner), emphasis);
      inner.clear();
      items.add(openerIndex + 1, emphasis);
      opener.count -= use;
      closer.count -= use;
      closerIndex = openerIndex + 2;
      if (opener.count == 0) {
        items.remove(openerIndex);
        closerIndex--;
      }
      if (closer.count == 0) {
        items.remove(closerIndex);
      }
    }
  }

  private static boolean breaksRuleOfThree(Delimiter opener, Delimiter closer) {
    return (opener.canClose || closer.canOpen) && (opener.length + closer.length) % 3 == 0
        && !(opener.length % 3 == 0 && closer.length % 3 == 0);
  }

  /** Adjacent text (and unmatched delimiters) becomes one text node. */
  private static void appendItems(List<Object> items, MarkdownNode parent) {
    StringBuilder text = new StringBuilder();
    for (Object item : items) {
      if (item instanceof String) {
        text.append((String) item);
      } else if (item instanceof Delimiter) {
        text.append(repeat(((Delimiter) item).character, ((Delimiter) item).count));
      } else {
        if (text.length() > 0) {
          parent.appendChild(new TextNode(text.toString()));
          text.setLength(0);
        }
        parent.appendChild((MarkdownNode) item);
      }
    }
    if (text.length() > 0) {
      parent.appendChild(new TextNode(text.toString()));
    }
  }

  private static Delimiter delimiter(String text, int start, int run, char c) {
    int before = start > 0 ? text.codePointBefore(start) : '\n';
    int after = start + run < text.length() ? text.codePointAt(start + run) : '\n';
    boolean beforeSpace = Character.isWhitespace(before) || Character.isSpaceChar(before);
    boolean afterSpace = Character.isWhitespace(after) || Character.isSpaceChar(after);
    boolean beforePunctuation = isPunctuation(before);
    boolean afterPunctuation = isPunctuation(after);
    boolean leftFlanking = !afterSpace && (!afterPunctuation || beforeSpace || beforePunctuation);
    boolean rightFlanking = !beforeSpace && (!beforePunctuation || afterSpace || afterPunctuation);
    Delimiter delimiter = new Delimiter(c, run);
    if (c == '*') {
      delimiter.canOpen = leftFlanking;
      delimiter.canClose = rightFlanking;
    } else {
      delimiter.canOpen = leftFlanking && (!rightFlanking || beforePunctuation);
      delimiter.canClose = rightFlanking && (!leftFlanking || afterPunctuation);
    }
    return delimiter;
  }

  /** [text](destination "title"): returns the index after it, or -1 when there is no link here. */
  private int parseLink(String text, int start, List<Object> items, StringBuilder plain) {
    int close = findClosingBracket(text, start);
    // Without "(" right after "]" there is no link, so full, collapsed and shortcut reference
    // links, which commonmark resolves against definitions, stay as bracketed text.
    if (close < 0 || close + 1 >= text.length() || text.charAt(close + 1) != '(') {
      return -1;
    }
    int i = skipWhitespace(text, close + 2);
    StringBuilder destination = new StringBuilder();
    if (i < text.length() && text.charAt(i) == '<') {
      i++;
      while (i < text.length() && text.charAt(i) != '>') {
        char c = text.charAt(i);
        if (c == '\n' || c == '<') {
          return -1;
        }
        if (c == '\\' && i + 1 < text.length() && isAsciiPunctuation(text.charAt(i + 1))) {
          c = text.charAt(++i);
        }
        destination.append(c);
        i++;
      }
      if (i >= text.length()) {
        return -1;
      }
      i++;
    } else {
      int depth = 0;
      while (i < text.length()) {
        char c = text.charAt(i);
        if (Character.isWhitespace(c) || Character.isISOControl(c)) {
          break;
        }
        if (c == '\\' && i + 1 < text.length() && isAsciiPunctuation(text.charAt(i + 1))) {
          c = text.charAt(++i);
        } else if (c == '(') {
          depth++;
        } else if (c == ')') {
          if (depth == 0) {
            break;
          }
          depth--;
        }
        destination.append(c);
        i++;
      }
    }
    // A title is stepped over and then dropped, since the LinkNode is built from the destination
    // alone; commonmark keeps the title on its Link.
    int beforeTitle = i;
    i = skipWhitespace(text, i);
    if (i < text.length() && i > beforeTitle && "\"'(".indexOf(text.charAt(i)) >= 0) {
      char end = text.charAt(i) == '(' ? ')' : text.charAt(i);
      i++;
      while (i < text.length() && text.charAt(i) != end) {
        i += text.charAt(i) == '\\' ? 2 : 1;
      }
      if (i >= text.length()) {
        return -1;
      }
      i = skipWhitespace(text, i + 1);
    }
    if (i >= text.length() || text.charAt(i) != ')') {
      return -1;
    }
    flush(plain, items);
    LinkNode link = new LinkNode(destination.toString());
    // The link text goes through parseInlines again, so a link inside it becomes a nested
    // LinkNode; commonmark allows no link inside a link and would leave the outer brackets as
    // text.
    parseInlines(text.substring(start + 1, close), link);
    items.add(link);
    return i + 1;
  }

  /** <scheme:...> or <name@host>: returns the index after it, or -1. */
  private static int parseAutolink(String text, int start, List<Object> items, StringBuilder plain) {
    Matcher uri = AUTOLINK_URI.matcher(text).region(start, text.length());
    Matcher email = AUTOLINK_EMAIL.matcher(text).region(start, text.length());
    String destination;
    String label;
    int end;
    if (uri.lookingAt()) {
      label = uri.group(1);
      destination = label;
      end = uri.end();
    } else if (email.lookingAt()) {
      label = email.group(1);
      destination = "mailto:" + label;
      end = email.end();
    } else {
      return -1;
    }
    flush(plain, items);
    LinkNode link = new LinkNode(destination);
    link.appendChild(new TextNode(label));
    items.add(link);
    return end;
  }

  /** The ] matching the [ at start, skipping escapes, code spans and nested brackets; -1 if none. */
  private static int findClosingBracket(String text, int start) {
    int depth = 0;
    int i = start + 1;
    while (i < text.length()) {
      char c = text.charAt(i);
      if (c == '\\') {
        i += 2;
        continue;
      }
      if (c == '`') {
        int run = runLength(text, i, '`');
        int close = findBacktickRun(text, i + run, run);
        i = close < 0 ? i + run : close + run;
        continue;
      }
      if (c == '[') {
        depth++;
      } else if (c == ']') {
        if (depth == 0) {
          return i;
        }
        depth--;
      }
      i++;
    }
    return -1;
  }

  private static int findBacktickRun(String text, int from, int run) {
    int i = text.indexOf('`', from);
    while (i >= 0) {
      int length = runLength(text, i, '`');
      if (length == run) {
        return i;
      }
      i = text.indexOf('`', i + length);
    }
    return -1;
  }

  /** Line ends become spaces, and one space is taken off each side when both sides have one. */
  private static String codeContent(String content) {
    content = content.replace('\n', ' ');
    if (content.length() >= 2 && content.charAt(0) == ' ' && content.charAt(content.length() - 1) == ' '
        && !content.trim().isEmpty()) {
      content = content.substring(1, content.length() - 1);
    }
    return content;
  }

  // endregion

  // region Text helpers

  private static void flush(StringBuilder plain, List<Object> items) {
    if (plain.length() > 0) {
      items.add(plain.toString());
      plain.setLength(0);
    }
  }

  private static int runLength(String text, int start, char c) {
    int end = start;
    while (end < text.length() && text.charAt(end) == c) {
      end++;
    }
    return end - start;
  }

  private static int skipSpaces(String text, int i) {
    while (i < text.length() && text.charAt(i) == ' ') {
      i++;
    }
    return i;
  }

  private static int skipWhitespace(String text, int i) {
    while (i < text.length() && Character.isWhitespace(text.charAt(i))) {
      i++;
    }
    return i;
  }

  private static boolean isAsciiPunctuation(int c) {
    return c < 128 && "!\"#$%&'()*+,-./:;<=>?@[\\]^_`{|}~".indexOf(c) >= 0;
  }

  private static boolean isPunctuation(int c) {
    if (isAsciiPunctuation(c)) {
      return true;
    }
    switch (Character.getType(c)) {
      case Character.CONNECTOR_PUNCTUATION:
      case Character.DASH_PUNCTUATION:
      case Character.START_PUNCTUATION:
      case Character.END_PUNCTUATION:
      case Character.INITIAL_QUOTE_PUNCTUATION:
      case Character.FINAL_QUOTE_PUNCTUATION:
      case Character.OTHER_PUNCTUATION:
        return true;
      default:
        return false;
    }
  }

  private static boolean isBlank(String line) {
    return line.trim().isEmpty();
  }

  private static int indent(String line) {
    int i = 0;
    while (i < line.length() && line.charAt(i) == ' ') {
      i++;
    }
    return i;
  }

  private static String stripLeading(String line) {
    return line.substring(indent(line));
  }

  private static String stripTrailing(String text) {
    int end = text.length();
    while (end > 0 && Character.isWhitespace(text.charAt(end - 1))) {
      end--;
    }
    return text.substring(0, end);
  }

  private static String trimTrailingNewlines(StringBuilder text) {
    int end = text.length();
    while (end > 0 && text.charAt(end - 1) == '\n') {
      end--;
    }
    return text.substring(0, end);
  }

  /** Tabs in a line's leading whitespace stop every four columns. */
  private static String expandTabs(String line) {
    StringBuilder expanded = new StringBuilder();
    int i = 0;
    while (i < line.length() && (line.charAt(i) == ' ' || line.charAt(i) == '\t')) {
      if (line.charAt(i) == '\t') {
        expanded.append(repeat(' ', 4 - expanded.length() % 4));
      } else {
        expanded.append(' ');
      }
      i++;
    }
    return expanded.append(line, i, line.length()).toString();
  }

  private static String repeat(char c, int count) {
    StringBuilder text = new StringBuilder();
    for (int i = 0; i < count; i++) {
      text.append(c);
    }
    return text.toString();
  }

  // endregion
}
