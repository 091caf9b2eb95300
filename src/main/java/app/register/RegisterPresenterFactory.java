package app.register;

import com.welleno.android.core.data.DataManager;
import com.welleno.android.core.data.RegistrationState;

import me.d_2;

/**
 * create builds a new RegisterPresenter from the given DataManager and RegistrationState on every
 * call.
 */
public final class RegisterPresenterFactory implements d_2 {

  public static RegisterPresenter create(DataManager registerRepository, RegistrationState sessionManager) {
    return new RegisterPresenter(registerRepository, sessionManager);
  }

}
