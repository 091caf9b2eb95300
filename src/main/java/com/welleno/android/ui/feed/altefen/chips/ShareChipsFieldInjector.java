/*
 * Static setter that stores a ContactChipsAdapter in ShareChipsView's chipsAdapter field.
 */
package com.welleno.android.ui.feed.altefen.chips;

public final class ShareChipsFieldInjector {
  public static void setChipsAdapter(ShareChipsView object, ContactChipsAdapter chipsAdapter) {
    object.chipsAdapter = chipsAdapter;
  }
}
