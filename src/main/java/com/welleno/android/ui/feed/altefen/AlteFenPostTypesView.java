/*
 * Receives the post types to display, or an error instead.
 */
package com.welleno.android.ui.feed.altefen;

import app.ui.base.MvpView;

import com.welleno.android.core.data.model.ui.feed.PostType;

import java.util.List;

public interface AlteFenPostTypesView extends MvpView {
  void showPostTypes(List<PostType> postTypes);

  void showError(Throwable error);
}
