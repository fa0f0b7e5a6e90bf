/*
 * Collects the optional detail blocks of a tariff. Gson builds each block from its own JSON key
 * and leaves it null when that key is absent. Each block is either a nested object or a plain
 * string.
 */
package com.es.b2bbakcell.models.gsonmodels.tariffmodels

import com.google.gson.annotations.SerializedName

class Details {
    @SerializedName("date")
    var date: Date? = null

    @SerializedName("detailLabel")
    var detailLabel: String? = null

    @SerializedName("freeResourceValidity")
    var freeResourceValidity: FreeResourceValidity? = null

    @SerializedName("internationalOffPeak")
    var internationalOffPeak: InternationalOffPeak? = null

    /**
     * Unlike internationalOffPeak, this is a plain string, so Gson fails to parse a JSON object
     * under this key.
     */
    @SerializedName("internationalOnPeak")
    var internationalOnPeak: String? = null

    /**
     * Unlike the single Price held by Corporate, this is an array, so several price rows can
     * appear.
     */
    @SerializedName("price")
    var price: Array<Price>? = null

    @SerializedName("roamingDetails")
    var roamingDetails: RoamingDetails? = null

    @SerializedName("rounding")
    var rounding: Rounding? = null

    @SerializedName("textWithOutTitle")
    var textWithOutTitle: TextWithOutTitle? = null

    @SerializedName("textWithPoints")
    var textWithPoints: TextWithPoints? = null

    @SerializedName("textWithTitle")
    var textWithTitle: TextWithTitle? = null

    @SerializedName("time")
    var time: Time? = null

    @SerializedName("titleSubTitleValueAndDesc")
    var titleSubTitleValueAndDesc: TitleSubTitleValueAndDesc? = null
}
