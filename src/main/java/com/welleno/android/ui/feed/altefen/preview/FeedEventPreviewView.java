/*
 * View contract for a feed event preview: a presenter hands it either a Throwable or a list of
 * DiffItem rows.
 */
package com.welleno.android.ui.feed.altefen.preview;

import app.ui.base.MvpView;

import com.welleno.android.core.data.model.ui.base.DiffItem;

import java.util.List;

public interface FeedEventPreviewView extends MvpView {
    void showError2(Throwable throwable);

    void showItems(List<? extends DiffItem> list);
}
