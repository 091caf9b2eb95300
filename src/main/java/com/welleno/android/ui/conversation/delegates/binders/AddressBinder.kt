/*
 * Places the address attached to a conversation message on a map view. bindAddress decodes the
 * message's additional data in two JSON layers: first into RichData, then its content into
 * AddressData. It stops without touching the view if either layer or either coordinate is missing.
 * clearMap empties the map and switches its base layer off, which is why bindAddress sets the type
 * back to normal each time it draws on a live map.
 */
package com.welleno.android.ui.conversation.delegates.binders

import com.github.salomonbrys.kotson.fromJson
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.welleno.android.core.data.model.entity.message.AddressData
import com.welleno.android.core.data.model.entity.message.AdditionalData
import com.welleno.android.core.data.model.entity.message.RichData
import com.welleno.android.core.data.model.ui.inbox.ConversationItem
import app.map.AddressMapView

interface AddressBinder : GsonProvider {

    fun bindAddress(
        viewHolder: AddressMapView,
        message: ConversationItem
    ) {
        val data = AdditionalData(message.additionalData)
        val richData = data.data?.let { gson.fromJson<RichData>(it) }
        val address = richData?.content?.let {
            gson.fromJson<AddressData>(it)
        }

        if (address == null) {
            return
        }

        val lat = address.geometry?.lat
        val lng = address.geometry?.lng

        if (lat == null || lng == null) {
            return
        }

        val location = LatLng(lat, lng)

        // With a map already available the address is drawn on it directly; otherwise the holder's
        // own marker path handles it.
        if (viewHolder.googleMap != null) {
            viewHolder.showAddressOnMap(address, location)
            viewHolder.googleMap?.mapType = GoogleMap.MAP_TYPE_NORMAL
        } else viewHolder.showAddressWithMarker(address, location)
    }

    fun clearMap(
        viewHolder: AddressMapView
    ) {
        viewHolder.googleMap?.clear()
        viewHolder.googleMap?.mapType = GoogleMap.MAP_TYPE_NONE
    }
}
