// Stand-in for Google Maps' CameraPosition: where a map's camera looks and how close, parcelable.
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Only the target and zoom are kept; Maps' CameraPosition also keeps and parcels tilt and bearing.
 */
public final class CameraPosition implements Parcelable {
  public final LatLng target;
  public final float zoom;

  public CameraPosition(LatLng target, float zoom) {
    this.target = target;
    this.zoom = zoom;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeParcelable(target, flags);
    out.writeFloat(zoom);
  }

  public static final Creator<CameraPosition> CREATOR = new Creator<CameraPosition>() {
    @Override
    public CameraPosition createFromParcel(Parcel in) {
      return new CameraPosition(in.readParcelable(LatLng.class.getClassLoader(), LatLng.class), in.readFloat());
    }

    @Override
    public CameraPosition[] newArray(int size) {
      return new CameraPosition[size];
    }
  };
}
