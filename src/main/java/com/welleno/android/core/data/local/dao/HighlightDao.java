/*
 * Declares the highlight operations over MessageHighlight on top of BlinkDao's base operations.
 * Only highlights() is reactive and emits Flowable lists; hasHighlights(), hasDirtyHighlights()
 * and unknownLinksBlocking() return synchronously to the caller.
 */
package com.welleno.android.core.data.local.dao;

import com.welleno.android.core.data.model.entity.message.MessageHighlight;
import com.welleno.android.core.data.model.entity.message.UnknownLinks;
import com.welleno.android.core.data.model.ui.inbox.ConversationItem;

import io.reactivex.Flowable;

import java.util.List;

/**
 * DAO for highlighted messages. highlights() reads them as conversation items.
 */
public abstract class HighlightDao extends BlinkDao<MessageHighlight> {

  public abstract void delete(String highlightId);

  public abstract void deleteAll();

  public abstract void markTableDirty();

  public abstract void deleteDirty();

  public abstract boolean hasDirtyHighlights();

  public abstract boolean hasHighlights();

  public abstract Flowable<List<ConversationItem>> highlights();

  public abstract List<UnknownLinks> unknownLinksBlocking();
}
