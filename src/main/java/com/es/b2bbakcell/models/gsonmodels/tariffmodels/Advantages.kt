/*
 * Holds one advantage's title and description, filled by Gson from JSON.
 */
package com.es.b2bbakcell.models.gsonmodels.tariffmodels

import com.google.gson.annotations.SerializedName

class Advantages {
    @SerializedName("description")
    var description: String? = null

    @SerializedName("title")
    var title: String? = null
}
