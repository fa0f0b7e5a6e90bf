/*
 * One group of core services: a category label plus its nullable list of service entries, both
 * filled by Gson.
 */
package com.es.b2bbakcell.models.gsonmodels.coreservicesmodels

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class CoreServices {
    @SerializedName("coreServiceCategory")
    var coreServiceCategory: String? = null

    @SerializedName("coreServicesList")
    var coreServicesList: ArrayList<CoreServicesList>? = null
}
