// Stand-in for Google Maps' MarkerOptions: the position and title of a marker to add.
package com.google.android.gms.maps.model;

public final class MarkerOptions {
  private LatLng position;
  private String title;
  private boolean draggable;

  public MarkerOptions position(LatLng position) {
    this.position = position;
    return this;
  }

  public MarkerOptions title(String title) {
    this.title = title;
    return this;
  }

  public MarkerOptions draggable(boolean draggable) {
    this.draggable = draggable;
    return this;
  }

  public boolean isDraggable() {
    return draggable;
  }

  public LatLng getPosition() {
    return position;
  }

  public String getTitle() {
    return title;
  }
}
