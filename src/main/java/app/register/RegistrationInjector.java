package app.register;

/**
 * inject() casts the object returned by generatedComponent() to this type, then passes the fragment to it.
 */
public interface RegistrationInjector {
  void injectFragment(RegisterAccountFragment fragment);
}
