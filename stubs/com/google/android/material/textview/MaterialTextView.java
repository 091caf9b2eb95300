// Stand-in for material's MaterialTextView: an AppCompatTextView.
package com.google.android.material.textview;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Adds nothing; material's also applies lineHeight from text appearances.
 */
public class MaterialTextView extends AppCompatTextView {
  public MaterialTextView(Context context) {
    super(context);
  }

  public MaterialTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public MaterialTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
