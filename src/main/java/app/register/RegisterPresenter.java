/*
 * Turns registration UI events into requests and passes their results to a RegisterView. Each
 * bound event calls registerWithIdentifier with its option and email. The outcome arrives on the
 * main thread as a loading model, followed by a success or an error model. handleResult drives the
 * view only while it is attached. handleRegistrationError maps known HTTP error codes to specific
 * view calls and uses RegistrationState to choose between two email-exists messages.
 */
package app.register;

import app.ui.base.BasePresenter;

import com.google.gson.reflect.TypeToken;
import com.welleno.android.core.data.DataManager;
import com.welleno.android.core.data.RegistrationState;
import com.welleno.android.core.data.model.remote.ApiResource;
import com.welleno.android.core.data.model.ui.registration.RegisterUiEvent;

import logging.Logger;
import app.ui.state.UiModel;
import app.util.ApiErrorMatcher;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.io.IOException;

import retrofit2.HttpException;

public class RegisterPresenter extends BasePresenter<RegisterView> {

  private final DataManager registerRepository;
  private final RegistrationState sessionManager;
  /**
   * Holds the current event subscription; it is cleared on rebinding and in onDestroy.
   */
  final CompositeDisposable disposables = new CompositeDisposable();

  RegisterPresenter(DataManager registerRepository, RegistrationState sessionManager) {
    this.sessionManager = sessionManager;
    this.registerRepository = registerRepository;
  }

  /**
   * disposables.clear() runs before the new subscription is added, the same call onDestroy makes.
   */
  void bindEvents(Observable<RegisterUiEvent> browseEvents) {
    disposables.clear();
    disposables.add(
        applyRegistration(browseEvents).subscribe(resultConsumer()));
  }

  private Observable<UiModel<Integer>> applyRegistration(
      Observable<RegisterUiEvent> registrationEvents) {
    return registrationEvents.compose(registrationTransformer());
  }

  private ObservableTransformer<RegisterUiEvent, UiModel<Integer>> registrationTransformer() {
    // flatMap starts a request for every event without cancelling earlier ones, so results of
    // overlapping requests can interleave.
    return observable -> observable.flatMap(this::performRegistration)
        .observeOn(AndroidSchedulers.mainThread());
  }

  private ObservableSource<UiModel<Integer>> performRegistration(
      RegisterUiEvent registerUiEvent) throws Exception {

    final String email = registerUiEvent.getEmail();
    final int option = registerUiEvent.getRegisterOption();
    // onErrorReturn turns a failed request into an error model, so the outer stream and the
    // bindEvents subscription keep running. startWith delivers the loading model before the
    // request's result.
    return registerRepository.registerWithIdentifier(option, email)
        .map(UiModel::success)
        .onErrorReturn(error -> toErrorResult(registerUiEvent, error))
        .startWith(UiModel.loading());
  }

  private Consumer<UiModel<Integer>> resultConsumer() {
    return this::handleResult;
  }

  private void handleResult(UiModel<Integer> uiModel) throws Exception {
    if (isViewAttached()) {
      getView().showLoading(uiModel.isInProgress());
      if (uiModel.isSuccessful()) {
        // On success, the repository's Integer result is passed to showExistingEmail.
        getView().showExistingEmail(uiModel.getItems());
      }else if (uiModel.getErrorCause() != null) {
        handleRegistrationError(uiModel.getErrorCause(), uiModel.getItems());
      }
    }
  }

  @Override
  public void onDestroy() {
    disposables.clear();
    super.onDestroy();
  }

  private static UiModel<Integer> toErrorResult(RegisterUiEvent loginUiEvent, Throwable error)
      throws Exception {
    // The event's register option is passed into the error model so the error path can hand it to
    // showExistingEmail.
    return new UiModel<>(false, Integer.valueOf(loginUiEvent.getRegisterOption()), false, null, error);
  }

  private void handleRegistrationError(Throwable error, Integer registerOption) {
    // Only HttpException is inspected; any other error, and any status or code not matched below,
    // ends at onError.
    if (error instanceof HttpException) {
      try {
        final int statusCode = ApiErrorMatcher.getStatusCode((HttpException) error);
        // Example: a bad-request body with code "email_exists" matches, because the comparison
        // ignores case. Other codes fall through to onError.
        if (ApiErrorMatcher.isBadRequest(statusCode)) {
          ApiResource<Object> errorBody;
          errorBody = (ApiResource<Object>) ApiErrorMatcher.fromJsonBody((HttpException) error,
              TypeToken.getParameterized(ApiResource.class, Object.class).getType());
          final String errorCode = errorBody.getCode();
          if ("EMAIL_EXISTS".equalsIgnoreCase(errorCode)) {
            // When the login methods report verify-or-next-status-verify, the event's option is
            // shown through showExistingEmail; otherwise showEmailExists is called.
            if (sessionManager.getLoginMethods().isVerifyOrNextStatusVerify()) {
              getView().showExistingEmail(registerOption);
            }else {
              getView().showEmailExists();
            }
            return;
          }
        }else if (ApiErrorMatcher.isForbiddenStatus(statusCode)) {
          ApiResource<Object> errorBody;
          errorBody = (ApiResource<Object>) ApiErrorMatcher.fromJsonBody((HttpException) error,
              TypeToken.getParameterized(ApiResource.class, Object.class).getType());
          final String errorCode = errorBody.getCode();
          if ("GENERIC_EMAIL_REGISTRATION".equalsIgnoreCase(errorCode)) {
            getView().showGenericEmailError();
            return;
          }
          if ("ORGANISATION_DISABLED_REGISTRATION".equalsIgnoreCase(errorCode)) {
            getView().showOrganisationDisabled();
            return;
          }
        }
      }catch (IOException ioe) {
        // A body that fails to parse is logged, and the error still reaches onError below.
        Logger.error(ioe, "Error parsing error");
      }
    }
    getView().onError(error);
  }
}
