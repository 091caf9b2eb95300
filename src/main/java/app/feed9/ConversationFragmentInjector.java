/*
 * Static setters that assign each dependency of a FeedEventDetailFragment directly into its
 * package-visible fields, one method per field. They perform no checks, so a null argument is
 * stored as null, and a later call replaces the earlier value. Nothing here orders the calls, so
 * all of them must finish before the fragment reads these fields.
 */
package app.feed9;

import alias.picker.ChooseAliasState;
import app.conversation.message.MessageDeletePresenter;
import app.deeplink.DeepLinkHandler;
import app.feed3.FeedRelays;
import app.feed7.FeedEventPresenter;
import app.ui.presenter.AccountPresenter;
import com.welleno.android.core.data.AnalyticsRecorder;
import com.welleno.android.ui.conversation.reply.mention.DataMentionPresenter;
import translate.TranslatePresenter;

public final class ConversationFragmentInjector {
    public static void injectAccountPresenter(FeedEventDetailFragment feedEventDetailFragment, AccountPresenter presenter) {
        feedEventDetailFragment.accountPresenter = presenter;
    }

    /**
     * The factory is stored in the field named adapter.
     */
    public static void injectAdapterFactory(FeedEventDetailFragment feedEventDetailFragment, FeedAdapterFactory factory) {
        feedEventDetailFragment.adapter = factory;
    }

    public static void injectMessageDeletePresenter(FeedEventDetailFragment feedEventDetailFragment, MessageDeletePresenter presenter) {
        feedEventDetailFragment.deleter = presenter;
    }

    /**
     * The FeedEventPresenter is stored in cardMenuPresenter.
     */
    public static void injectCardMenuPresenter(FeedEventDetailFragment feedEventDetailFragment, FeedEventPresenter presenter) {
        feedEventDetailFragment.cardMenuPresenter = presenter;
    }

    public static void injectChooseAliasState(FeedEventDetailFragment feedEventDetailFragment, ChooseAliasState state) {
        feedEventDetailFragment.chooseAliasState = state;
    }

    /**
     * The deep link handler is stored in the field clientActionService.
     */
    public static void injectDeepLinkHandler(FeedEventDetailFragment feedEventDetailFragment, DeepLinkHandler handler) {
        feedEventDetailFragment.clientActionService = handler;
    }

    /**
     * The recorder is stored in the field tracker.
     */
    public static void injectAnalyticsRecorder(FeedEventDetailFragment feedEventDetailFragment, AnalyticsRecorder recorder) {
        feedEventDetailFragment.tracker = recorder;
    }

    public static void injectMentionPresenter(FeedEventDetailFragment feedEventDetailFragment, DataMentionPresenter presenter) {
        feedEventDetailFragment.mentionPresenter = presenter;
    }

    public static void injectPresenter(FeedEventDetailFragment feedEventDetailFragment, FeedCommentsPresenter presenter) {
        feedEventDetailFragment.presenter = presenter;
    }

    public static void injectFeedRelays(FeedEventDetailFragment feedEventDetailFragment, FeedRelays relay) {
        feedEventDetailFragment.relays = relay;
    }

    /**
     * The presenter is stored in translationPresenter.
     */
    public static void injectTranslatePresenter(FeedEventDetailFragment feedEventDetailFragment, TranslatePresenter presenter) {
        feedEventDetailFragment.translationPresenter = presenter;
    }
}
