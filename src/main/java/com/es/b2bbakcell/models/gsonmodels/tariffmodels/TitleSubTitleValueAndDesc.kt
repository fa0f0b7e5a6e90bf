/*
 * Gson model holding a title, shortDesc text and an ArrayList of AttributeList entries read from
 * the attributesList key.
 */
package com.es.b2bbakcell.models.gsonmodels.tariffmodels

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class TitleSubTitleValueAndDesc {
    @SerializedName("attributesList")
    var attributesList: ArrayList<AttributeList>? = null

    @SerializedName("shortDesc")
    var shortDesc: String? = null

    @SerializedName("title")
    var title: String? = null
}
