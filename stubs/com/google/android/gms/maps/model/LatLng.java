// Stand-in for Google Maps' LatLng: a latitude and longitude pair, parcelable as the real one is.
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class LatLng implements Parcelable {
  public final double latitude;
  public final double longitude;

  /**
   * Values are stored as given, while Maps' LatLng clamps latitude to ±90 and wraps longitude.
   */
  public LatLng(double latitude, double longitude) {
    this.latitude = latitude;
    this.longitude = longitude;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeDouble(latitude);
    out.writeDouble(longitude);
  }

  public static final Creator<LatLng> CREATOR = new Creator<LatLng>() {
    @Override
    public LatLng createFromParcel(Parcel in) {
      return new LatLng(in.readDouble(), in.readDouble());
    }

    @Override
    public LatLng[] newArray(int size) {
      return new LatLng[size];
    }
  };
}
