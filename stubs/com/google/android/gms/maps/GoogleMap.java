// Stand-in for Google Maps' GoogleMap: keeps the map type, camera position and markers it is given; draws no tiles.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
  public static final int MAP_TYPE_NONE = 0;
  public static final int MAP_TYPE_NORMAL = 1;

  private int mapType = MAP_TYPE_NORMAL;
  private LatLng target;
  private float zoom;
  private final List<Marker> markers = new ArrayList<>();
  private OnMapLongClickListener longClickListener;
  private OnMyLocationButtonClickListener myLocationButtonClickListener;
  private OnMarkerDragListener markerDragListener;
  private boolean myLocationEnabled;
  private final UiSettings uiSettings = new UiSettings();

  /** Told of a long press on the map, with the place pressed. */
  public interface OnMapLongClickListener {
    void onMapLongClick(LatLng point);
  }

  /** Told of a tap on the my-location button; true when it took the tap. */
  public interface OnMyLocationButtonClickListener {
    boolean onMyLocationButtonClick();
  }

  /** Told when a draggable marker is picked up, moved and dropped. */
  public interface OnMarkerDragListener {
    void onMarkerDragStart(Marker marker);

    void onMarkerDrag(Marker marker);

    void onMarkerDragEnd(Marker marker);
  }

  public int getMapType() {
    return mapType;
  }

  public void setMapType(int mapType) {
    this.mapType = mapType;
  }

  public void moveCamera(CameraUpdate update) {
    target = update.target;
    zoom = update.zoom;
  }

  public void animateCamera(CameraUpdate update) {
    moveCamera(update);
  }

  public Marker addMarker(MarkerOptions options) {
    Marker marker = new Marker(options.getPosition(), options.getTitle());
    markers.add(marker);
    return marker;
  }

  public void setOnMapLongClickListener(OnMapLongClickListener listener) {
    longClickListener = listener;
  }

  public void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener) {
    myLocationButtonClickListener = listener;
  }

  public void setOnMarkerDragListener(OnMarkerDragListener listener) {
    markerDragListener = listener;
  }

  public boolean isMyLocationEnabled() {
    return myLocationEnabled;
  }

  public void setMyLocationEnabled(boolean enabled) {
    myLocationEnabled = enabled;
  }

  public UiSettings getUiSettings() {
    return uiSettings;
  }

  public CameraPosition getCameraPosition() {
    return new CameraPosition(target, zoom);
  }

  public void clear() {
    markers.clear();
  }
}
