/*
 * Provides static setters that write dependencies straight into ConversationFragment fields. Those
 * fields must be visible within this package. Each method name and parameter name differs from the
 * field it sets, so the body is the only reliable guide.
 */
package com.welleno.android.ui.conversation;

import app.contact.detail.ContactSearchPresenter;

import app.download.DownloadPresenter;

import app.ui.presenter.AccountPresenter;

import com.google.gson.Gson;
import com.welleno.android.ui.base.conversation.ConversationPresenter;
import com.welleno.android.ui.conversation.reply.mention.DataMentionPresenter;

public final class ConversationFieldInjector {
    /**
     * Writes the AccountPresenter into accountPresenter.
     */
    public static void injectProvider(ConversationFragment _instance,
            AccountPresenter provider) {
        _instance.accountPresenter = provider;
    }

    /**
     * The parameter called brandingService is a ContactSearchPresenter and is stored in
     * contactPresenter.
     */
    public static void injectBrandingService(ConversationFragment _instance,
            ContactSearchPresenter brandingService) {
        _instance.contactPresenter = brandingService;
    }

    /**
     * The parameter called timeFormatter is the ConversationAdapter stored in conversationAdapter.
     */
    public static void injectTimeFormatter(ConversationFragment _instance,
            ConversationAdapter timeFormatter) {
        _instance.conversationAdapter = timeFormatter;
    }

    public static void injectMentionSuggestions(ConversationFragment _instance,
            DataMentionPresenter mentionSuggestions) {
        _instance.mentionPresenter = mentionSuggestions;
    }

    public static void injectComposeState(ConversationFragment _instance,
            ConversationPresenter composeState) {
        _instance.conversationPresenter = composeState;
    }

    /**
     * The parameter called repository is a DownloadPresenter and goes into downloadPresenter.
     */
    public static void injectRepository(ConversationFragment _instance,
            DownloadPresenter repository) {
        _instance.downloadPresenter = repository;
    }

    public static void injectGson(ConversationFragment _instance, Gson gson) {
        _instance.gson = gson;
    }
}
