// Stand-in for Google Maps' MapsInitializer (Play services' maps are not on these machines): the stand-in map
// needs nothing set up.
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {

    private MapsInitializer() {
    }

    public static void initialize(Context context) {
    }
}
