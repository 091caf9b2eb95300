/*
 * Declares, on top of BlinkDao for ReportMessage, reads of one message as a ConversationItem, all
 * messages, an event id by message id, and lists of unknown users, aliases and links.
 */
package com.welleno.android.core.data.local.dao;

import com.welleno.android.core.data.model.entity.message.ReportMessage;
import com.welleno.android.core.data.model.entity.message.UnknownLinks;
import com.welleno.android.core.data.model.ui.inbox.ConversationItem;

import java.util.List;

public abstract class ReportMessageDao extends BlinkDao<ReportMessage> {

    public abstract ConversationItem getMessage(String messageId);

    public abstract List<ReportMessage> getMessages();

    public abstract String getReportMessageEventId(String id);

    public abstract List<String> getUnknownReportMessageUsers();

    public abstract List<String> getUnknownReportMessageAliases();

    public abstract List<UnknownLinks> unknownLinks();

}
