/*
 * Renders a directory row that holds a horizontally scrolling carousel of user cards and ties that
 * nested list to a UserCarouselPresenter while the row is on screen. onCreateViewHolder builds the
 * row with a height taken from the card style. onBindViewHolder records the item's carousel type
 * and shows the end button only for MyContacts. On attach, the holder wires the nested list to the
 * shared adapter, the presenter is attached with the last bound type, and it is fed one load event
 * and one sync event. On detach, the scroll state is saved into the adapter and the presenter is
 * cleared.
 */
package app.carousel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding3.RecyclerLayoutBinding
import app.ui.list.createScrollToTopObserver
import app.ui.list.createDirectionalListener
import app.util.resolveColor
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.directory.DirectoryItem
import com.welleno.android.core.data.model.ui.directory.UserCarouselType
import com.welleno.android.core.ui.SmallButton
import com.welleno.android.core.ui.avatar.AvatarCard.AvatarCardStyle
import com.welleno.android.core.ui.base.recyclerview.layoutmanagers.NonPredictiveAnimationLinearLayoutManager
import contacts.directory.CarouselView
import contacts.directory.UserListPresenter
import directory.ContactsEvent
import directory.DirectoryAction
import directory.ReportContactEvent
import extensions.setPadding
import extensions.setVisible
import extensions.threeQuarterPaddingPx
import io.reactivex.Flowable
import logging.Logger

class ContactsCarouselDelegate(
        @StringRes private val titleRes: Int,
        private val style: AvatarCardStyle,
        private val presenter: UserCarouselPresenter,
        private val adapter: UserCarouselAdapter,
        private val onItemClicked: (DirectoryAction) -> Unit,
        private val onTitleClick: (() -> Unit)?) : AbsListItemAdapterDelegate<DirectoryItem.ContactsCarouselItem, DiffItem, ContactsCarouselDelegate.ContactsCarouselViewHolder>() {

    private fun invokeTitleClick(view: View) {
        onTitleClick?.invoke()
    }

    /**
     * Every bind writes this field and every attach reads it, so the presenter gets the type of
     * the item bound most recently. It stays None until the first bind.
     */
    private var userCarouselType: UserCarouselType = UserCarouselType.None

    override fun isForViewType(item: DiffItem, items: MutableList<DiffItem>, position: Int): Boolean = item is DirectoryItem.ContactsCarouselItem

    override fun onBindViewHolder(item: DirectoryItem.ContactsCarouselItem, holder: ContactsCarouselViewHolder, payloads: MutableList<Any>) {
        userCarouselType = item.userCarouselType

        if (userCarouselType == UserCarouselType.MyContacts) {
            holder.endButton.setVisible(true)
            holder.endButton.title = R.string.my_contacts_button
            holder.endButton.setupDialog(R.drawable.my_contacts_button_icon, R.color.my_contacts_button_color)
            // The click ignores the view and calls onTitleClick only when one was given. With a
            // null callback the button is shown but does nothing.
            holder.endButton.setOnClickListener { invokeTitleClick(it) }
        } else {
            holder.endButton.setVisible(false)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): ContactsCarouselViewHolder {
        val binding = RecyclerLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.layout.setBackgroundColor(parent.context.resolveColor(R.color.user_carousel_background))
        binding.title.setVisible(true)
        binding.title.setText(titleRes)

        binding.carouselRecycler.setTag(ContactsCarouselDelegate::class)
        binding.carouselRecycler.setPadding(parent.context.threeQuarterPaddingPx())

        val cardHeight = style.measure(parent.context)

        // The nested list is set to exactly the card height, so the row's height follows the
        // avatar card style.
        binding.carouselRecycler.layoutParams = binding.carouselRecycler.layoutParams.apply {
            height = cardHeight
        }
        return ContactsCarouselViewHolder(binding, adapter, style, onItemClicked)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // The holder is bound first so the adapter is set on the nested list before the presenter
        // renders into it. attachView also sets the type that loading and syncing switch on, so it
        // must come before the events.
        val viewHolder = holder as ContactsCarouselViewHolder
        viewHolder.bindCarousel()
        presenter.attachView(userCarouselType, viewHolder)
        UserListPresenter.UserListPresenterHelper.renderCurrentUsers(presenter)
        // A single ContactsEvent and a single ReportContactEvent are pushed, so each attach starts
        // one load and one sync.
        presenter.addLoadEvents(Flowable.just(ContactsEvent))
        presenter.addSyncEvents(Flowable.just(ReportContactEvent))
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        val viewHolder = holder as ContactsCarouselViewHolder
        // The layout manager state saved here is what the next bindCarousel restores, so the
        // scroll position survives leaving the screen.
        viewHolder.unbindCarousel()
        presenter.onClear()
    }

    class ContactsCarouselViewHolder(binding: RecyclerLayoutBinding,
                                     private val adapter: UserCarouselAdapter,
                                     private val style: AvatarCardStyle,
                                     private val onItemClicked: (DirectoryAction) -> Unit) : RecyclerView.ViewHolder(binding.root), CarouselView {

        private val carouselRecycler: RecyclerView = binding.carouselRecycler
        val endButton: SmallButton = binding.buttonEnd

        /**
         * The observer is created once per holder and registered on every bind. Registering it
         * twice would throw, so each bind is paired with the unregister in unbindCarousel.
         */
        private val dataObserver: RecyclerView.AdapterDataObserver = carouselRecycler.createScrollToTopObserver()

        init {
            carouselRecycler.addOnItemTouchListener(createDirectionalListener())
        }

        fun bindCarousel() {
            // A fresh horizontal layout manager is set on each bind, and the state saved by
            // unbindCarousel is applied to it after the adapter is set.
            carouselRecycler.layoutManager = NonPredictiveAnimationLinearLayoutManager(carouselRecycler.context, LinearLayoutManager.HORIZONTAL, false)
            adapter.bind(style, onItemClicked)
            carouselRecycler.adapter = adapter
            adapter.registerAdapterDataObserver(dataObserver)
            adapter.restoredState?.let {
                carouselRecycler.layoutManager?.onRestoreInstanceState(it)
            }
        }

        fun unbindCarousel() {
            adapter.restoredState = carouselRecycler.layoutManager?.onSaveInstanceState()
            // Unregistering an observer that was never registered throws IllegalStateException, so
            // the call is guarded.
            if (adapter.hasObservers()) {
                adapter.unregisterAdapterDataObserver(dataObserver)
            }
            // Detaching the adapter lets the same shared adapter be set again on the next bind.
            carouselRecycler.adapter = null
        }

        override fun showItems(items: List<DiffItem>?) {
            // A null list leaves the current items in place, but a layout pass is still requested.
            if (items != null) {
                adapter.setItems(items)
            }
            carouselRecycler.requestLayout()
        }

        override fun showError(e: Throwable) {
            Logger.error(e, "Favourite carousel error.")
        }
    }
}
