/*
 * Gson fills one menu entry here; sortOrder stays a nullable string, not a number.
 */
package com.es.b2bbakcell.models.gsonmodels.menumodels

import com.google.gson.annotations.SerializedName

class Items() {
    @SerializedName("identifier")
    var identifier:String?=null

    @SerializedName("sortOrder")
    var sortOrder:String?=null

    @SerializedName("title")
    var title:String?=null
}
