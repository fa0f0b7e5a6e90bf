// Stand-in for Play services' LocationSettingsStatusCodes (fused location needs a device's Play services): the
// codes used are CommonStatusCodes' SUCCESS and RESOLUTION_REQUIRED.
package com.google.android.gms.location;

import com.google.android.gms.common.api.CommonStatusCodes;

public final class LocationSettingsStatusCodes extends CommonStatusCodes {

    private LocationSettingsStatusCodes() {
    }
}
