/*
 * Each setter writes its argument into one AlteFenFragment field and returns nothing. There is no
 * null check and no ordering between setters, so they can be called in any order, and a null is
 * stored as given.
 */
package com.welleno.android.ui.feed.altefen;

import alias.picker.ChooseAliasState;

import app.feed.picker.FeedListState;
import app.mentions.RecipientMentionProvider;
import app.upload.ImageSource2;

import com.welleno.android.ui.feed.altefen.preview.FeedCardPreviewPresenter;

/**
 * Each setter writes one field of AlteFenFragment that is not private; the assignment shows which
 * field, since setter and field names differ.
 */
public final class AlteFenFieldInjector {
  public static void setComposer(AlteFenFragment object, ChooseAliasState composer) {
    object.chooseAliasState = composer;
  }

  public static void setPreviewPresenter(AlteFenFragment object,
      FeedCardPreviewPresenter previewPresenter) {
    object.feedEventPreviewPresenter = previewPresenter;
  }

  /**
   * postAdapter is a FeedListState, and it ends up in feedRecipientState.
   */
  public static void setPostAdapter(AlteFenFragment object, FeedListState postAdapter) {
    object.feedRecipientState = postAdapter;
  }

  /**
   * shareRepository is a RecipientMentionProvider, stored as groupMentionPresenter.
   */
  public static void setShareRepository(AlteFenFragment object,
      RecipientMentionProvider shareRepository) {
    object.groupMentionPresenter = shareRepository;
  }

  public static void setAttachmentUploader(AlteFenFragment object, ImageSource2 attachmentUploader) {
    object.imageCache = attachmentUploader;
  }

  /**
   * shareTracker is the fragment's AlteFenPresenter.
   */
  public static void setShareTracker(AlteFenFragment object, AlteFenPresenter shareTracker) {
    object.alteFenPresenter = shareTracker;
  }
}
