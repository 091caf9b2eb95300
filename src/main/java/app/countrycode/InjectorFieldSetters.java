/*
 * Static setters that write the adapter and presenter straight into CountryCodeFragment fields,
 * with no null checks or guard against repeat calls.
 */
package app.countrycode;

public final class InjectorFieldSetters {
  public static void injectCountryCodeAdapter(CountryCodeFragment instance, CountryCodeAdapter adapter) {
    instance.countryCodeAdapter = adapter;
  }

  public static void injectCountryCodePresenter(CountryCodeFragment instance, CountryCodePresenter presenter) {
    instance.countryCodePresenter = presenter;
  }
}
