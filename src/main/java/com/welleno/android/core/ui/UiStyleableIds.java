package com.welleno.android.core.ui;

/**
 * Styleable of the country code field.
 */
public final class UiStyleableIds {
  public static int[] countryCodeEditText = R.styleable.CountryCodeEditText;
  public static int countryCodeEditTextElevated = R.styleable.CountryCodeEditText_elevated;
}
