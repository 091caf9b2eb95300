/*
 * Provides static setters that assign dependencies directly into ForwardMessageFragment fields.
 * Method and parameter names do not match the fields they write; for example, injectCache stores
 * an AccountInfoPresenter in organisationPresenter, so read each body.
 */
package com.welleno.android.ui.conversation.forward;

import app.picker.recipients.RecipientPickerPresenter;

import com.google.gson.Gson;

import accountinfo.AccountInfoPresenter;

import app.feed.picker.FeedListState;

public final class ForwardFieldInjector {
    public static void injectTracker(ForwardMessageFragment _instance,
            FeedListState tracker) {
        _instance.feedListState = tracker;
    }

    /**
     * The parameter called repository is the ForwardPresenter stored in forwardMessagePresenter.
     */
    public static void injectRepository(ForwardMessageFragment _instance,
            ForwardPresenter repository) {
        _instance.forwardMessagePresenter = repository;
    }

    public static void injectGson(ForwardMessageFragment _instance, Gson gson) {
        _instance.gson = gson;
    }

    public static void injectCache(ForwardMessageFragment _instance,
            AccountInfoPresenter cache) {
        _instance.organisationPresenter = cache;
    }

    /**
     * The parameter called navigator holds a RecipientPickerPresenter and is assigned to
     * pickerPresenter.
     */
    public static void injectNavigator(ForwardMessageFragment _instance,
            RecipientPickerPresenter navigator) {
        _instance.pickerPresenter = navigator;
    }
}
