/*
 * Single-method callback interface; implementers receive an IlloExplainerFragment through
 * onResult.
 */
package com.welleno.android.core.ui;

public interface ResultCallback {
  void onResult(IlloExplainerFragment fragment);
}
