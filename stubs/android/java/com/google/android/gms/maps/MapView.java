// Stand-in for Google Maps' MapView (Play services' maps are not on these machines): an empty view holding one
// GoogleMap, ready once the view has been laid out, as a real map's surface is. With nothing rendered, its
// lifecycle calls have nothing to start or stop.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {

    private final GoogleMap googleMap = new GoogleMap(this);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();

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

    /** A destroyed map is never handed over: callbacks still waiting for layout are dropped. */
    public void onDestroy() {
        waiting.clear();
    }

    /** Hands the map over from the main thread's queue, after the call returns and once the view is laid out. */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (isLaidOut()) {
            mainHandler.post(() -> callback.onMapReady(googleMap));
        } else {
            waiting.add(callback);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        for (OnMapReadyCallback callback : waiting) {
            mainHandler.post(() -> callback.onMapReady(googleMap));
        }
        waiting.clear();
    }
}
