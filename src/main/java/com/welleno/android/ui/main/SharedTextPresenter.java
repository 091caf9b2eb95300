package com.welleno.android.ui.main;

import javax.inject.Inject;

import app.ui.base.BasePresenter;

import com.welleno.android.core.data.MessageRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Turns text shared into the app into a locally saved message and hands it to the view.
 */
public class SharedTextPresenter extends BasePresenter<MessageView> {
  private final MessageRepository messageRepository;

  @Inject
  public SharedTextPresenter(MessageRepository messageRepository) {
    this.messageRepository = messageRepository;
  }

  public void shareText(String text) {
    // A view detached before the save finishes gets neither the message nor the error.
    disposables.add(messageRepository.createMessage(text)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(message -> {
          if (isViewAttached()) {
            getView().showMessage(message);
          }
        }, error -> {
          if (isViewAttached()) {
            getView().onError(error);
          }
        }));
  }
}
