// Stand-in for spyglass's WordTokenizer: finds the query token that ends at the cursor.
package com.linkedin.android.spyglass.tokenization.impl;

import android.text.Spanned;

import com.linkedin.android.spyglass.mentions.MentionSpan;
import com.linkedin.android.spyglass.tokenization.QueryToken;

public class WordTokenizer {

  private final WordTokenizerConfig config;

  public WordTokenizer(WordTokenizerConfig config) {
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
  public QueryToken queryTokenAt(Spanned text, int cursor) {
    if (cursor < 0 || cursor > text.length()) {
      return null;
    }
    int start = findTokenStart(text, cursor);
    if (start == cursor || text.getSpans(start, cursor, MentionSpan.class).length > 0) {
      return null;
    }
    String word = text.subSequence(start, cursor).toString();
    char first = word.charAt(0);
    if (config.EXPLICIT_CHARS.indexOf(first) >= 0) {
      return new QueryToken(word, first);
    }
    return word.length() >= config.THRESHOLD ? new QueryToken(word, (char) 0) : null;
  }
}
