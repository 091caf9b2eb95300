package accountinfo;

import app.registration.model.Organisation;

import app.ui.base.MvpView;

/**
 * A view that shows the user's organisation, or why it could not be loaded.
 */
public interface AccountInfoView extends MvpView {
  void showOrganisation(Organisation organisation);

  void showOrganisationError(Throwable error);
}
