// Stand-in for material's TextInputLayout: a vertical layout around an edit text that keeps a hint
// (shown by its edit text) and an error (shown in a text view under the edit text, hidden when null).
package com.google.android.material.textfield;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TextInputLayout extends LinearLayout {
  private CharSequence hint;
  private CharSequence error;
  private TextView errorView;

  public TextInputLayout(Context context) {
    this(context, null);
  }

  public TextInputLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(VERTICAL);
  }

  public EditText getEditText() {
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      if (child instanceof EditText) {
        return (EditText) child;
      }
    }
    return null;
  }

  public CharSequence getHint() {
    return hint;
  }

  public void setHint(CharSequence hint) {
    this.hint = hint;
    EditText editText = getEditText();
    if (editText != null) {
      editText.setHint(hint);
    }
  }

  public CharSequence getError() {
    return error;
  }

  public void setError(CharSequence error) {
    this.error = error;
    if (errorView == null) {
      errorView = new TextView(getContext());
      addView(errorView);
    }
    errorView.setText(error);
    errorView.setVisibility(error == null ? GONE : VISIBLE);
  }
}
