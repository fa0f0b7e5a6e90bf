/*
 * Gson maps one horizontal menu group here, with its own nested Items list.
 */
package com.es.b2bbakcell.models.gsonmodels.menumodels

import com.google.gson.annotations.SerializedName

class MenuHorizontal() {
    @SerializedName("dataV2s")
    var dataV2s:String?=null

    @SerializedName("identifier")
    var identifier:String?=null

    /**
     * The list may be null, so check before use.
     */
    @SerializedName("items")
    var items:ArrayList<Items>?=null

    /**
     * Kept as text; the sorted models take an Int, so it needs parsing first.
     */
    @SerializedName("sortOrder")
    var sortOrder:String?=null

    @SerializedName("title")
    var title:String?=null

}
