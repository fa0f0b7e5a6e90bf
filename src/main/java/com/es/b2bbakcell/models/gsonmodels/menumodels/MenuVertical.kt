/*
 * Gson maps one vertical menu group with its entries.
 */
package com.es.b2bbakcell.models.gsonmodels.menumodels

import com.google.gson.annotations.SerializedName

class MenuVertical() {
    @SerializedName("identifier")
    var identifier:String?=null

    /**
     * Both the list and each element may be null, so check every entry before use.
     */
    @SerializedName("items")
    var items:ArrayList<Items?>?=null

    @SerializedName("sortOrder")
    var sortOrder:String?=null

    @SerializedName("title")
    var title:String?=null
}
