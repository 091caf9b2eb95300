/*
 * Reply screen callbacks that show or hide loading and clear the reply, on top of
 * ReplyFragmentInjector.
 */
package com.welleno.android.ui.conversation.reply;

import com.welleno.android.ui.base.reply.ReplyFragmentInjector;

public interface ReplyView extends ReplyFragmentInjector {


    void showLoading();

    void hideLoading();

    void clearReply();
}
