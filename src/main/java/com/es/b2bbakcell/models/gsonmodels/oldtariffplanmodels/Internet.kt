/*
 * Gson maps the internet section of a tariff header here: an Attributes list plus icon name, title
 * and subtitle with their display values, all nullable.
 */
package com.es.b2bbakcell.models.gsonmodels.oldtariffplanmodels

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class Internet {

    @SerializedName("attributes")
    var attributes: ArrayList<Attributes>? = null
    @SerializedName("iconName")
    var iconName: String? = null
    @SerializedName("subTitle")
    var subTitle: String? = null
    @SerializedName("subTitleValue")
    var subTitleValue: String? = null
    @SerializedName("title")
    var title: String? = null
    @SerializedName("titleValue")
    var titleValue: String? = null

}
