/*
 * Gson model holding a list of point strings, which is null if pointsList is absent.
 */
package com.es.b2bbakcell.models.gsonmodels.tariffmodels

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class TextWithPoints {
    @SerializedName("pointsList")
    var pointsList: ArrayList<String>? = null
}
