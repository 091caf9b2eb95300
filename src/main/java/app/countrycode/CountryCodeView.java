/*
 * View contract through which a list of country code items, or a load failure, is delivered for
 * display.
 */
package app.countrycode;

import app.ui.base.MvpView;

import com.welleno.android.core.data.model.ui.registration.CountryCodeItem;

import java.util.List;

public interface CountryCodeView extends MvpView {
  void showCountryCodes(List<CountryCodeItem> list);

  void onError(Throwable th);
}
