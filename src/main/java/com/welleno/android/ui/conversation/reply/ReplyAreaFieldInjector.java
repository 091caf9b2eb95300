/*
 * Static setters that write dependencies straight into ReplyArea's non-private fields, with no
 * null check; each setter's name differs from the field it fills.
 */
package com.welleno.android.ui.conversation.reply;

import app.upload.AttachmentUploadManager;

import com.welleno.android.core.data.DataManager;

public final class ReplyAreaFieldInjector {
  public static void setReplyStore(ReplyArea object, DataManager replyStore) {
    object.dataManager = replyStore;
  }

  /**
   * Despite the names, this stores a ReplyAreaPresenter in replyAreaPresenter.
   */
  public static void setComponentManager(ReplyArea object,
      ReplyAreaPresenter componentManager) {
    object.replyAreaPresenter = componentManager;
  }

  public static void setReplyCallbacks(ReplyArea object, AttachmentUploadManager replyCallbacks) {
    object.uploadService = replyCallbacks;
  }
}
