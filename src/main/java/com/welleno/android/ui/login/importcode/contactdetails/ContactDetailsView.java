/*
 * MVP view contract for the contact-details step, covering showing a method, submit and loading
 * states, the form, and success or failure.
 */
package com.welleno.android.ui.login.importcode.contactdetails;

import app.ui.base.MvpView;

import com.welleno.android.core.data.model.remote.login.LoginMethods;

public interface ContactDetailsView extends MvpView {

    void showMethod(LoginMethods method);
    void showSubmitting();

    void hideForm();

    void showContactForm();

    void setLoading(boolean isLoading);

    void showSuccess();

    void showFailure();
}
