// Stand-in for spyglass's MentionsEditText: a text field that turns mentions into spans and tells its receiver of each query token typed.
package com.linkedin.android.spyglass.ui;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import com.linkedin.android.spyglass.mentions.MentionsEditable;

import mentions.MentionData;
import com.linkedin.android.spyglass.mentions.MentionSpanConfig;
import com.linkedin.android.spyglass.tokenization.QueryToken;
import com.linkedin.android.spyglass.tokenization.impl.WordTokenizer;
import com.linkedin.android.spyglass.tokenization.interfaces.QueryTokenReceiver;
import com.linkedin.android.spyglass.mentions.MentionSpan;

public class MentionsEditText extends EditText {

  private WordTokenizer tokenizer;
  private MentionSpanConfig mentionSpanConfig = new MentionSpanConfig.Builder().build();
  private QueryTokenReceiver queryTokenReceiver;

  public MentionsEditText(Context context) {
    this(context, null);
  }

  public MentionsEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
    addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        if (tokenizer == null || queryTokenReceiver == null) {
          return;
        }
        QueryToken token = tokenizer.queryTokenAt(s, getSelectionEnd());
        if (token != null) {
          queryTokenReceiver.onQueryReceived(token);
        }
      }
    });
  }

  public void setTokenizer(WordTokenizer tokenizer) {
    this.tokenizer = tokenizer;
  }

  public void setMentionSpanConfig(MentionSpanConfig config) {
    this.mentionSpanConfig = config;
  }

  public void setQueryTokenReceiver(QueryTokenReceiver receiver) {
    this.queryTokenReceiver = receiver;
  }

  public MentionsEditable getMentionsText() {
    return new MentionsEditable(getText());
  }

  /** Replaces the token being typed at the cursor with the mention. */
  public void insertMention(MentionData mention) {
    Editable text = getText();
    int end = Math.max(getSelectionEnd(), 0);
    // With no tokenizer set, this stub still inserts the mention at the cursor, replacing nothing,
    // unlike spyglass's insertMention, which returns without inserting when it has no tokenizer.
    int start = tokenizer != null ? tokenizer.findTokenStart(text, end) : end;
    CharSequence display = mentionText(mention);
    text.replace(start, end, display);
    setSelection(start + display.length());
  }

  /** Inserts the mention at the cursor, with no token to replace. */
  public void insertMentionWithoutToken(MentionData mention) {
    Editable text = getText();
    int at = Math.max(getSelectionEnd(), 0);
    CharSequence display = mentionText(mention);
    text.insert(at, display);
    setSelection(at + display.length());
  }

  private CharSequence mentionText(MentionData mention) {
    SpannableString display = new SpannableString(mention.getTextForDisplayMode(MentionData.DisplayMode.FULL));
    display.setSpan(new MentionSpan(mention, mentionSpanConfig), 0, display.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    return display;
  }
}
