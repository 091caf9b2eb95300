/*
 * Contract that HiltViewBase casts its component to in order to inject a ChoosePronounFragment.
 */
package app.hilt.view;

public interface ScreenInjector {

    void inject(ChoosePronounFragment instance);
}
