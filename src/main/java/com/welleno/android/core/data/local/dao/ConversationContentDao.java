/*
 * Declares, for conversation content, media and document queries that return Flowable lists for a
 * conversation, dirty marking per conversation or for the whole table, and removal of dirty rows.
 */
package com.welleno.android.core.data.local.dao;

import app.conversation.ConversationContent;

import io.reactivex.Flowable;

import java.util.List;

public abstract class ConversationContentDao extends BlinkDao<ConversationContent> {

	public abstract Flowable<List<ConversationContent>> getMedia(String conversationId);

	public abstract Flowable<List<ConversationContent>> getDocuments(String conversationId);

	public abstract void markDirty(String conversationId);

	public abstract void markTableDirty();

	public abstract void deleteDirtyConversationContents();
}
