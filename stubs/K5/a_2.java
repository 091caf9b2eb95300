// Stand-in for spyglass's WordTokenizer under its obfuscated name: finds the query token that ends at the cursor.
package K5;

import android.text.Spanned;

public class a_2 {

  private final b_2 config;

  public a_2(b_2 config) {
    this.config = config;
  }

  /** Start of the word that ends at cursor: after the last whitespace before it. */
  public int findTokenStart(CharSequence text, int cursor) {
    int start = cursor;
    while (start > 0 && !Character.isWhitespace(text.charAt(start - 1))) {
      start--;
    }
    return start;
  }

  /**
   * The token ending at cursor: a word starting with an explicit character, or a plain word at least
   * threshold long; null when there is none or it runs into a mention already made.
   */
  public J5.a_2 queryTokenAt(Spanned text, int cursor) {
    if (cursor < 0 || cursor > text.length()) {
      return null;
    }
    int start = findTokenStart(text, cursor);
    if (start == cursor || text.getSpans(start, cursor, F5.a_2.class).length > 0) {
      return null;
    }
    String word = text.subSequence(start, cursor).toString();
    char first = word.charAt(0);
    if (config.explicitChars.indexOf(first) >= 0) {
      return new J5.a_2(word, first);
    }
    return word.length() >= config.threshold ? new J5.a_2(word, (char) 0) : null;
  }
}
