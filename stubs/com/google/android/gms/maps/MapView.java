// Stand-in for Google Maps' MapView: a plain view holding one GoogleMap, handed to callers on the main thread once the view is created.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
  private GoogleMap map;
  private boolean resumed;

  public MapView(Context context) {
    super(context);
  }

  public MapView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void onCreate(Bundle savedInstanceState) {
    if (map == null) {
      map = new GoogleMap();
    }
  }

  public void getMapAsync(OnMapReadyCallback callback) {
    post(() -> {
      onCreate(null);
      callback.onMapReady(map);
    });
  }

  public void onResume() {
    resumed = true;
  }
}
