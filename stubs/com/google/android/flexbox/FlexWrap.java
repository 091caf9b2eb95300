// Stand-in for Google Flexbox's FlexWrap: whether a FlexboxLayout's items move to a new line when one is full.
package com.google.android.flexbox;

public interface FlexWrap {
  int NOWRAP = 0;
  int WRAP = 1;
  int WRAP_REVERSE = 2;
}
