/*
 * Describes the read and write surface of a message held by the app. That surface covers its
 * identity and parent and conversation links, its timestamps, author ids, text, type, additional
 * data, quick replies, likes, hash, alias and detected language. It also covers state flags such
 * as dirty, error, confirmed, edited and from-polling. Setters exist for almost every field, so
 * implementations are mutable, and callers can update a message in place.
 */
package com.welleno.android.core.data.model.entity.message;

import com.welleno.android.core.data.model.ui.inbox.MessageType;

import java.util.List;

import org.joda.time.DateTime;

public interface IMessage {

    public String getId();

    public String getParentMessageId();

    public String getConversationId();

    public void setConversationId(String conversationId);

    /// ### UI ########################################################

    public Highlight getHighlight();

    public void setHighlight(Highlight highlight);


     /// ### Details ###################################################


    public DateTime getCreatedAt();

    public void setCreatedAt(DateTime createdAt);

    public String getAppIdentityId();

    public void setAppIdentityId(String appIdentityId);

    public String getUserId();

    public void setUserId(String userId);


    /// ### Metadata ##################################################

    public Boolean isUnreadCount();

    public void setUnreadCount(Boolean unreadCount);

    public Boolean isMentioned();

    public void setMentioned(Boolean mentioned);

    /**
     * These flags are primitive boolean, so they always have a value and default to false in a
     * plain field.
     */
    public boolean getHasChildren();

    public void setHasChildren(boolean hasChildren);

    public boolean isSingle();

    public void setSingle(boolean single);

    public String getText();

    MessageType getMessageType();

    public AdditionalData getAdditionalData();

    public Boolean getFromPolling();

    public Boolean isDirty();

    public Boolean isEdited();

    public Boolean isError();

    public Boolean isConfirmed();

    public void setText(String text);

    public String getDeletedBy();

    /**
     * The like count is a boxed Long and may be null, so check it before doing arithmetic on it.
     */
    Long getLikeCount();

    String getAttachmentId();

    void setLikeCount(Long likeCount);

    public List<QuickReply> getQuickReplies();
    public void setQuickReplies(List<QuickReply> quickReplies);

    void setLike(boolean like);

    boolean getLike();

    public void setDeletedBy(String deletedBy);

    public void setUpdatedAt(DateTime updatedAt);

    public DateTime getUpdatedAt();

    void setMessageType(MessageType messageType);

    void setDirty(Boolean dirty);

    void setId(String id);

    void setFromPolling(Boolean fromPolling);

    void setError(Boolean error);

    void setConfirmed(Boolean confirmed);

    void setAdditionalData(AdditionalData additionalData);

    void setEdited(Boolean edited);

    void setParentMessageId(String parentMessageId);

    void setMessageHash(String hash);

    public String getMessageHash();

    public void setAliasId(String aliasId);

    public String getAliasId();

    String getDetectedLanguage();

    void setDetectedLanguage(String language);

    void setAttachmentId(String attachmentId);
}
