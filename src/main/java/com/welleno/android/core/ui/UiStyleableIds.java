/*
 * Styleable arrays and their attribute indexes for obtainStyledAttributes; each index field
 * selects a value from the TypedArray obtained with its matching array.
 */
package com.welleno.android.core.ui;

/**
 * Styleable of the country code field.
 */
public final class UiStyleableIds {
  public static int[] countryCodeEditText = R.styleable.CountryCodeEditText;
  public static int countryCodeEditTextElevated = R.styleable.CountryCodeEditText_elevated;
  public static int[] listSeparatorStyleable = R.styleable.ListSeparator;
  public static int textAttr = R.styleable.ListSeparator_android_text;
  public static int colorAttr = R.styleable.ListSeparator_android_textColor;
}
