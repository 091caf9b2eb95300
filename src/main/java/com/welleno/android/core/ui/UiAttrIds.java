/*
 * Declares an empty final class that holds no fields or methods.
 */
package com.welleno.android.core.ui;

public final class UiAttrIds {
}
