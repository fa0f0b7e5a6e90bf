/*
 * Holds MRC details decoded by Gson, with each property read from the JSON key named in its
 * annotation and left null when that key is absent.
 */
package com.es.b2bbakcell.models.gsonmodels.userinformationmodels

import com.google.gson.annotations.SerializedName

class Mrc {
    @SerializedName("mrcType")
    var mrcType: String? = null
    @SerializedName("mrcStatus")
    var mrcStatus: String? = null
    @SerializedName("mrcDateLabel")
    var mrcDateLabel: String? = null
    @SerializedName("mrcTitleLabel")
    var mrcTitleLabel: String? = null
    @SerializedName("mrcTitleValue")
    var mrcTitleValue: String? = null
    /**
     * The limit arrives as text, so compare it numerically only after parsing.
     */
    @SerializedName("mrcLimit")
    var mrcLimit: String? = null
    @SerializedName("mrcInitialDate")
    var mrcInitialDate: String? = null
    @SerializedName("mrcDate")
    var mrcDate: String? = null
    @SerializedName("mrcCurrency")
    var mrcCurrency: String? = null

}
