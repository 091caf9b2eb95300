/*
 * Static setters, each writing one dependency straight into a ContactsFragment field with no
 * checks. The fields must therefore be visible within this package.
 */
package app.contacts;

import app.carousel.ContactFilter;
import app.carousel.UserCarouselPresenter;
import contacts.directory.UserListAdapter;

public final class FragmentSetters {
    /**
     * A null argument is stored as is, and nothing here checks the value or the order of calls.
     */
    public static void setAccountRepository(ContactsFragment fragment,
        UserListAdapter accountRepository) {
        fragment.accountRepository = accountRepository;
    }

    public static void setContactsState(ContactsFragment fragment, DirectoryPresenter contactsState) {
        fragment.contactsState = contactsState;
    }

    public static void setContactFilter(ContactsFragment fragment, ContactFilter contactFilter) {
        fragment.contactFilter = contactFilter;
    }

    public static void setContactsCallback(ContactsFragment fragment,
        UserCarouselPresenter contactsCallback) {
        fragment.contactsCallback = contactsCallback;
    }
}
