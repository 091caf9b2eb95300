/*
 * Lets the user choose a point on a map and returns it to the caller as an activity result.
 * onCreate inflates the layout, creates the fused location client and requests the map
 * asynchronously. onMapReady then configures the map, centres it on the last known location, and
 * wires long-press and marker-drag handlers that update selectedLatLng. The toolbar's trailing
 * button is enabled once a point exists; tapping it returns that point. Map-related fields are
 * nullable because the map arrives after onCreate.
 */
package com.welleno.android.ui.conversation.address

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Bundle
import app.ui.binding4.ToolbarBinding
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import extensions.applyImeInsets
import logging.Logger
import resources.R

/**
 * The suppression covers the location calls in configureMapUi and requestLastLocation, which only
 * work once location permission has been granted.
 */
@SuppressLint("MissingPermission")
class AddressPickerActivity : AddressPickerActivityBase(), OnMapReadyCallback {

    private var map: GoogleMap? = null
    private var locationClient: FusedLocationProviderClient? = null
    private var currentLocation: Location? = null
    /**
     * This is the point that gets returned. It is set by a successful last-location lookup, a
     * long-press or the end of a marker drag, and stays null until one of those happens.
     */
    private var selectedLatLng: LatLng? = null
    private lateinit var binding: ToolbarBinding

    // Fallback camera target when the user's location cannot be determined
    private val defaultLatLng = LatLng(51.52972, -0.080291)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ToolbarBinding.inflate(layoutInflater)
        setContentView(binding.root)

        locationClient = LocationServices.getFusedLocationProviderClient(this)
        binding.toolbar.setNavigationOnClickListener { finish() }
        loadMapFragment()

        brandingService.tintToolbar(binding.toolbar)
        brandingService.tintButton(binding.trailingActionButton)

        binding.trailingActionButton.setOnClickListener {
            returnSelectedLocation()
        }
    }

    private fun setupAppBar() {
        binding.appBar.applyImeInsets()
    }

    /**
     * Sets both flags together, so a disabled button neither looks active nor reacts to taps.
     */
    private fun setSendEnabled(enabled: Boolean) {
        binding.trailingActionButton.isEnabled = enabled
        binding.trailingActionButton.isClickable = enabled
    }

    private fun configureMapUi() {
        val map = map ?: return

        map.isMyLocationEnabled = true
        map.uiSettings.isMyLocationButtonEnabled = true
        map.uiSettings.isZoomControlsEnabled = true
    }

    /**
     * A successful lookup can still deliver a null location when no fix is cached. In that case
     * the camera, the selection and the button are left untouched. Only a failure falls back to
     * defaultLatLng, and it also hides the my-location button.
     */
    private fun requestLastLocation() {
        val client = locationClient ?: return

        client.lastLocation
            ?.addOnSuccessListener(this) { location ->
                Logger.d("Located user %s", location)

                currentLocation = location

                if (location != null) {
                    LatLng(location.latitude, location.longitude).let { target ->
                        selectedLatLng = target
                        map?.animateCamera(CameraUpdateFactory.newLatLngZoom(target, 16f))
                        setSendEnabled(true)
                    }
                }
            }
            ?.addOnFailureListener(this) { exception ->
                Logger.d("Current location is null. Using defaults.")
                Logger.e(exception, "Exception")

                map?.moveCamera(CameraUpdateFactory.newLatLngZoom(defaultLatLng, 16f))
                map?.uiSettings?.isMyLocationButtonEnabled = false
            }
    }

    private fun loadMapFragment() {
        val mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(this)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        configureMapUi()

        // Moves the camera without animation when a location is already held, enabling the button
        // straight away instead of waiting for the lookup below.
        currentLocation?.let {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(it.latitude, it.longitude), 16f))
            setSendEnabled(true)
        }

        // Request / update current location
        requestLastLocation()

        // Returning true consumes the click, so the map's own recentring does not run. clear()
        // removes any long-press marker before the lookup replaces the selection.
        googleMap.setOnMyLocationButtonClickListener {
            googleMap.clear()
            requestLastLocation()
            true
        }

        // Clearing first keeps at most one marker on the map. The marker is draggable so the drag
        // listener below can refine the chosen point.
        googleMap.setOnMapLongClickListener { location ->
            googleMap.clear()
            selectedLatLng = location
            setSendEnabled(true)
            googleMap.addMarker(MarkerOptions().position(location).draggable(true))
        }

        googleMap.setOnMarkerDragListener(object : GoogleMap.OnMarkerDragListener {
            override fun onMarkerDragStart(marker: Marker) {}
            override fun onMarkerDrag(marker: Marker) {}
            override fun onMarkerDragEnd(marker: Marker) {
                // Only the final drop position is kept; intermediate drag positions are ignored.
                selectedLatLng = marker.position
            }
        })
    }

    override fun onResume() {
        super.onResume()
        setupAppBar()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // State is saved only when the map has loaded. Otherwise nothing is written under either
        // key.
        map?.apply {
            outState.putParcelable("camera_position", cameraPosition)
            outState.putParcelable("location", currentLocation)
        }
        super.onSaveInstanceState(outState)
    }

    fun returnSelectedLocation() {
        // Does nothing when no point has been selected, so the activity stays open with no result
        // set.
        selectedLatLng?.let { location ->
            val result = Intent().apply { putExtra("location", location) }
            setResult(Activity.RESULT_OK, result)
            finish()
        }
    }

    companion object {

        fun createIntent(context: Context): Intent {
            return Intent(context, AddressPickerActivity::class.java)
        }
    }
}
