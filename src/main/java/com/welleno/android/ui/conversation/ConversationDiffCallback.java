/*
 * Compares an old and a new list of conversation items for RecyclerView's DiffUtil. Two rows are
 * treated as the same conversation when their ids match, including when both ids are null. Their
 * contents match when ConversationItem.equals holds. For rows whose contents differ, the payload
 * is a bitmask naming which displayed fields changed.
 */
package com.welleno.android.ui.conversation;

import androidx.recyclerview.widget.DiffUtil;

import com.welleno.android.core.data.model.ui.inbox.ConversationItem;

import java.util.List;

public class ConversationDiffCallback extends DiffUtil.Callback {

    /**
     * Equality that accepts nulls: two nulls are equal, and a null never equals a non-null value.
     */
    private boolean areEqual(Object a, Object b) {
        if (a != null) {
            return a.equals(b);
        }
        return b == null;
    }

    private List<ConversationItem> oldItems;
    private List<ConversationItem> newItems;

    public ConversationDiffCallback(List<ConversationItem> oldItems, List<ConversationItem> newItems) {
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public int getOldListSize() {
        return oldItems.size();
    }

    @Override
    public int getNewListSize() {
        return newItems.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        String oldId = oldItems.get(oldItemPosition).getId();
        String newId = newItems.get(newItemPosition).getId();

        return areEqual(oldId, newId);
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Depends on ConversationItem.equals. DiffUtil asks for a payload only for pairs that pass
        // areItemsTheSame and fail this check.
        return oldItems.get(oldItemPosition).equals(newItems.get(newItemPosition));
    }

    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        ConversationItem oldItem = oldItems.get(oldItemPosition);
        ConversationItem newItem = newItems.get(newItemPosition);

        // The bits are photo 1, updated time 2, text 4, recipient 8 and unread count 0x10 (16).
        // For example, a new unread count plus new text gives 0x10 | 4 = 20.
        int changes = 0;

        if (!areEqual(oldItem.getPhotoId(), newItem.getPhotoId())) {
            changes = changes | 1;
        }

        if (!areEqual(oldItem.getUpdatedAt(), newItem.getUpdatedAt())) {
            changes = changes | 2;
        }

        if (!areEqual(oldItem.getUnreadCount(), newItem.getUnreadCount())) {
            changes = changes | 0x10;
        }

        if (!areEqual(oldItem.getRecipient(), newItem.getRecipient())) {
            changes = changes | 8;
        }

        if (!areEqual(oldItem.getText(), newItem.getText())) {
            changes = changes | 4;
        }

        // no tracked field differs: report every field as changed
        if (changes == 0) {
            // 31 is 1 | 2 | 4 | 8 | 0x10, so every bit is set. This case is reached when equals
            // fails because of a field that is not compared above.
            return 31;
        }

        return changes;
    }

}
