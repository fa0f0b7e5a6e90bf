/*
 * Wraps the top-level coreServices array of the response as a nullable list.
 */
package com.es.b2bbakcell.models.gsonmodels.coreservicesmodels

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class CoreServiceModel {
    @SerializedName("coreServices")
    var coreServices: ArrayList<CoreServices>? = null
}
