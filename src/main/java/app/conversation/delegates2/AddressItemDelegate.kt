/*
 * Handles conversation rows whose item isAddress accepts with the injected Gson. The type check
 * and the address binding share that Gson. Each row is inflated from the address layout into a
 * holder that carries a map view. Binding runs the shared row content from the base delegate
 * before AddressBinder fills in the address. When a row leaves the screen, its map is cleared
 * before the base recycling runs, so a reused holder does not start from the previous item's map.
 */
package app.conversation.delegates2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.R
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.welleno.android.core.data.model.entity.message.AddressData
import com.welleno.android.core.data.model.ui.inbox.ConversationItem
import com.welleno.android.ui.conversation.ConversationClick
import com.welleno.android.ui.conversation.delegates.binders.AddressBinder
import app.map.AddressMapView
import app.ui.userlist.UserViewHolder
import relay.Relay
import app.util.getNonNullFragmentContext

/**
 * Gson is kept both for the type check and for AddressBinder, which reaches it through getGson.
 */
class AddressItemDelegate(
    onClickRelay: Relay<ConversationClick>,
    private val gson: Gson
) : ConversationItemDelegate(onClickRelay), AddressBinder{

    /**
     * The cast assumes the holder came from onCreateViewHolder; it is bound as a map view before the base handling
     * runs.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        clearMap(holder as AddressMapView)
        super.onViewRecycled(holder)
    }

    override fun isForViewType(items: List<ConversationItem>, i: Int): Boolean {
        // This overrides the base's route to canHandle, so the row is claimed exactly when
        // isAddress reports true for this Gson.
        return items[i].isAddress(gson)
    }
    public override fun getGson(): Gson {
        return this.gson
    }
    /**
     * Shared row content is bound first, then the address; the cast relies on onCreateViewHolder creating
     * AddressViewHolder.
     */
    override fun onBindViewHolder(items: List<ConversationItem>, i: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        val item = items[i]
        val viewHolder = holder as AddressViewHolder
        renderItem(viewHolder, item)
        bindAddress(viewHolder, item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.conversation_item_address, parent, false)
        return AddressViewHolder(view)
    }

    inner class AddressViewHolder(itemView: View) : UserViewHolder(itemView),
        AddressMapView {
        /**
         * The holder is an inner class so it can take its context from the enclosing delegate's
         * fragment.
         */
        override fun getContext(): Context = this@AddressItemDelegate.fragment.getNonNullFragmentContext()
        override val mapView: MapView = itemView.findViewById(R.id.map_view)
        /**
         * Map, location and address start unset on each new holder.
         */
        override var googleMap: GoogleMap? = null
        override var location: LatLng? = null
        override var addressData: AddressData? = null
    }

}
