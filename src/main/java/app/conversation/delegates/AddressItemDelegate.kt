/*
 * Renders conversation items that `isAddress(gson)` accepts as rows with a map. Each row also gets
 * the avatar, like state and long-click handling. `onCreateViewHolder` inflates the row.
 * `onBindViewHolder` then runs `bindItem`, the like state, `bindAddress` and finally the map
 * long-click wiring, in that order. The holder keeps the map state (`location`, `googleMap`,
 * `addressData`) that its `AddressMapView` contract exposes. `onViewRecycled` hands the holder to
 * `clearMap` before the base recycling runs. Clicks and long clicks leave through the two relays
 * passed to the constructor.
 */
package app.conversation.delegates

import com.jakewharton.rxrelay2.PublishRelay
import app.di.ResourceIds
import app.di.ResourceIds2
import app.map.AddressMapView
import app.util.getNonNullFragmentContext
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.welleno.android.core.data.model.entity.message.AddressData
import com.welleno.android.core.data.model.ui.inbox.ConversationItem
import com.welleno.android.ui.conversation.ConversationClick
import com.welleno.android.ui.conversation.delegates.binders.AddressBinder
import com.welleno.android.ui.conversation.delegates.binders.LikeBinder
import com.welleno.android.ui.conversation.delegates.binders.LongClickBinder
import feed.holders.AvatarViewHolder
import inbox.events.ConversationItemFlags
import inbox.events.LongClickUiEvent
import io.reactivex.disposables.Disposable

class AddressItemDelegate(
    private val clickRelay: PublishRelay<ConversationClick>,
    private val onLongClickRelay: PublishRelay<LongClickUiEvent>,
    private val gson: Gson
) : BaseConversationDelegate(), LongClickBinder, AddressBinder, LikeBinder {
    /**
     * This is the same Gson instance that `isForViewType` uses to decide whether an item is an
     * address.
     */
    override fun getGson(): Gson = gson


    override fun getBinderFactory(): PublishRelay<ConversationClick> = clickRelay
    /**
     * `bindMapLongClick` reads this as `binderFactory2`, so map long presses end up in
     * `onLongClickRelay`.
     */
    override fun getBinderFactory2(): PublishRelay<LongClickUiEvent> = onLongClickRelay

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // The cast holds only for holders built by this delegate's `onCreateViewHolder`; any other
        // holder type throws `ClassCastException`.
        clearMap(holder as AddressMapView)
        super.onViewRecycled(holder)
    }

    override fun isForViewType(
        items: List<ConversationItem>,
        position: Int
    ): Boolean = items[position].isAddress(gson)

    override fun onBindViewHolder(
        items: List<ConversationItem>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val item = items[position]
        val addressViewHolder = (viewHolder as AddressViewHolder)
        bindItem(addressViewHolder, item)
        LikeBinder.LikeHelper.bindLikeState(this, addressViewHolder, item)
        bindAddress(addressViewHolder, item)
        // Copy is always offered, while delete follows `item.canDelete()`. The adapter position
        // travels inside the event.
        bindMapLongClick(
            addressViewHolder,
            LongClickUiEvent(
                item,
                ConversationItemFlags(canCopy = true, canDelete = item.canDelete()),
                position
            )
        )
    }

    // A long press on the map of a confirmed, error-free message raises the long-click event
    private fun bindMapLongClick(viewHolder: AddressViewHolder, event: LongClickUiEvent) {
        viewHolder.disposable?.dispose()
        // A message that is still unconfirmed or marked as an error gets no map listener here. If
        // `googleMap` is still null, the safe call also skips the listener.
        if (event.conversationItem.isConfirmed && !event.conversationItem.isError) {
            viewHolder.mapView.isClickable = true
            viewHolder.googleMap?.setOnMapLongClickListener {
                binderFactory2.accept(event)
            }
        }
        // This runs whatever the branch decided, so the row's ordinary long click is bound for
        // every item.
        bindLongClick(viewHolder, event)
    }

    /**
     * `attachToRoot` is false because `RecyclerView` attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        AddressViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(ResourceIds2.itemAddressMessage, parent, false)
        )

    /**
     * It is an inner class so that `getContext` can reach the outer delegate's `fragment`.
     */
    inner class AddressViewHolder(itemView: View) : AvatarViewHolder(itemView), AddressMapView {

        var disposable: Disposable? = null
        // The map view is looked up once per holder and reused across every bind.
        override val mapView = itemView.findViewById<MapView>(ResourceIds.mapView)
        override var location: LatLng? = null
        override var googleMap: GoogleMap? = null
        override var addressData: AddressData? = null

        // The context comes from the fragment rather than from `itemView`.
        override fun getContext(): Context = fragment.getNonNullFragmentContext()
    }
}
