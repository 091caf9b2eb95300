// Stand-in for Google Maps' OnMapReadyCallback: told when a map view's map is ready.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
  void onMapReady(GoogleMap googleMap);
}
