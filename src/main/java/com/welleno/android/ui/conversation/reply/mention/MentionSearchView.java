/*
 * View contract for mention search, receiving matched mentions with the DiffUtil result to apply
 * to the shown list, or an error.
 */
package com.welleno.android.ui.conversation.reply.mention;

import androidx.recyclerview.widget.DiffUtil;

import app.ui.base.MvpView;

import com.welleno.android.core.data.model.remote.user.model.Mention;

import java.util.List;

public interface MentionSearchView extends MvpView {
  void showMentions(List<? extends Mention> mentions, DiffUtil.DiffResult diffResult);

  void onError(Throwable error);
}
