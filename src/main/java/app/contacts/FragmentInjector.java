/*
 * Entry point that InjectableFragment calls through its component to inject a ContactsFragment.
 */
package app.contacts;

import contacts.ContactsFragment;

public interface FragmentInjector {
  void inject(ContactsFragment contactsFragment);
}
