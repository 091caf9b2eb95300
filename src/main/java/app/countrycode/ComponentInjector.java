/*
 * Declares the single hook that injects a CountryCodeFragment's dependencies.
 */
package app.countrycode;

public interface ComponentInjector {
  void inject(CountryCodeFragment injectedFragment);
}
