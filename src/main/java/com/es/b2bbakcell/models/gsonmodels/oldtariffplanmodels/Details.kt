/*
 * Gson maps a tariff's detail section here, mixing plain text fields with nested structures: a
 * list of Price entries, a Rounding block and a TextWithPoints block.
 */
package com.es.b2bbakcell.models.gsonmodels.oldtariffplanmodels

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class Details {

    @SerializedName("date")
    var date: String? = null
    @SerializedName("detailLabel")
    var detailLabel: String? = null
    @SerializedName("freeResourceValidity")
    var freeResourceValidity: String? = null
    /**
     * International on-peak and off-peak values arrive as text, not numbers.
     */
    @SerializedName("internationalOffPeak")
    var internationalOffPeak: String? = null
    @SerializedName("internationalOnPeak")
    var internationalOnPeak: String? = null
    /**
     * Stays null, not empty, when the JSON has no price key, so callers check before iterating.
     */
    @SerializedName("price")
    var price: ArrayList<Price>? = null
    @SerializedName("roamingDetails")
    var roamingDetails: String? = null
    @SerializedName("rounding")
    var rounding: Rounding? = null
    @SerializedName("textWithOutTitle")
    var textWithOutTitle: String? = null
    @SerializedName("textWithPoints")
    var textWithPoints: TextWithPoints? = null
    @SerializedName("textWithTitle")
    var textWithTitle: String? = null
    @SerializedName("time")
    var time: String? = null
    @SerializedName("titleSubTitleValueAndDesc")
    var titleSubTitleValueAndDesc: String? = null
}
