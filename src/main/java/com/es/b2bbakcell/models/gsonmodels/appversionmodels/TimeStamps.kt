/*
 * Pairs a cache type with its timestamp, both parsed by Gson as strings.
 */
package com.es.b2bbakcell.models.gsonmodels.appversionmodels

import com.google.gson.annotations.SerializedName

class TimeStamps {
    @SerializedName("cacheType")
    var cacheType: String? = null

    @SerializedName("timeStamp")
    var timeStamp: String? = null

}
