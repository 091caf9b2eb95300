/*
 * View for the post-type sheet; it receives a non-null UI state model, or an error that may be
 * null.
 */
package app.feed.posttype;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.base.MvpView;

public interface ErrorReportingView extends MvpView {

  void showState(@NonNull PostTypeSheetUiModel viewState);

  void showError(@Nullable Throwable error);
}
