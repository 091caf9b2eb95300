/*
 * Sets the dependencies of a BaseReplyAreaView, one static method per field. Each method is a
 * plain assignment that overwrites the field and stores null as given. The methods share no state,
 * so their call order does not matter, and nothing here runs after all fields are set.
 */
package com.welleno.android.ui.base.reply;

import app.branding.BrandingColorizer;
import app.markdown.MarkdownRenderer;

import com.google.gson.Gson;
import com.welleno.android.core.data.EventBus;

import gif.GifSearchPresenter;

public final class ReplyFieldInjector {
  public static void injectBasicReplyAreaPresenter(BaseReplyAreaView instance, ReplyPresenter basicReplyAreaPresenter) {
    instance.basicReplyAreaPresenter = basicReplyAreaPresenter;
  }

  public static void injectBrandingService(BaseReplyAreaView instance, BrandingColorizer brandingService) {
    instance.brandingService = brandingService;
  }

  public static void injectGifSearchPresenter(BaseReplyAreaView instance, GifSearchPresenter gifSearchPresenter) {
    instance.gifSearchPresenter = gifSearchPresenter;
  }

  public static void injectGson(BaseReplyAreaView instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectMarkdown(BaseReplyAreaView instance, MarkdownRenderer markdown) {
    instance.markdown = markdown;
  }

  public static void injectRxEventBus(BaseReplyAreaView instance, EventBus rxEventBus) {
    instance.rxEventBus = rxEventBus;
  }
}
