/*
 * Gson model holding three display strings: description, icon name and title. Each is read from
 * the JSON key of the same name.
 */
package com.es.b2bbakcell.models.gsonmodels.tariffmodels

import com.google.gson.annotations.SerializedName

class InternationalOffPeak {
    @SerializedName("description")
    var description: String? = null

    @SerializedName("iconName")
    var iconName: String? = null

    @SerializedName("title")
    var title: String? = null
}
