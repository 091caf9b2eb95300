/*
 * Gives default behaviour to a view that shows an address on a map. showAddressWithMarker stores
 * the address and location, starts the MapView and asks for the map asynchronously. onMapReady
 * then keeps the map, resumes the view, and moves the camera and adds the marker. Implementers
 * supply mapView and the storage for the three state properties.
 */
package app.map

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.welleno.android.core.data.model.entity.message.AddressData
import com.welleno.android.ui.conversation.delegates.binders.ContextProvider

interface AddressMapView : ContextProvider, OnMapReadyCallback {
    val mapView: MapView

    var addressData: AddressData?
    var location: LatLng?
    var googleMap: GoogleMap?

    fun showAddressWithMarker(addressData: AddressData, location: LatLng) {
        this.addressData = addressData
        this.location = location
        // The fields are set before getMapAsync so that onMapReady can read them when the map
        // arrives.
        mapView.onCreate(null)
        mapView.getMapAsync(this)
    }

    fun showAddressOnMap(addressData: AddressData, location: LatLng) {
        // Both calls do nothing while googleMap is null, which is the case before onMapReady.
        googleMap?.moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                location,
                16f
            )
        )
        googleMap?.addMarker(
            MarkerOptions()
                .position(location)
                .title(addressData.formattedAddress)
        )
    }

    override fun onMapReady(googleMap: GoogleMap) {
        MapsInitializer.initialize(context)
        this.googleMap = googleMap
        this.googleMap?.mapType = GoogleMap.MAP_TYPE_NORMAL
        mapView.onResume()
        // Without both values the map is shown with no camera move and no marker.
        if (addressData != null && location != null) {
            showAddressOnMap(addressData!!, location!!)
        }
    }
}
