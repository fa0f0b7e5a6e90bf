// Stand-in for Google Maps' MapView (Play services' maps are not on these machines): an empty view holding one
// GoogleMap. With nothing rendered, its lifecycle calls have nothing to start or stop.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private final GoogleMap googleMap = new GoogleMap(this);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onLowMemory() {
    }

    /** Hands the map over from the main thread's queue, as a ready map is delivered after the call returns. */
    public void getMapAsync(OnMapReadyCallback callback) {
        mainHandler.post(() -> callback.onMapReady(googleMap));
    }
}
