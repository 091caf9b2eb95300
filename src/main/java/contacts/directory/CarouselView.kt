package contacts.directory

import app.ui.base.MvpView
import com.welleno.android.core.data.model.ui.base.DiffItem

/**
 * A view that a UserListPresenter fills with users, or tells of a failed load.
 */
interface CarouselView : MvpView {
  fun showItems(users: List<DiffItem>?)

  fun showError(error: Throwable)
}
