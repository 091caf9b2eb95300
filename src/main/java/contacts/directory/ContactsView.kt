package contacts.directory

import app.ui.base.BaseView

/**
 * The contacts screen as ContactsPresenter drives it: a user list that also sends connection
 * requests and refreshes.
 */
interface ContactsView : CarouselView, RelaySubject, BaseView
