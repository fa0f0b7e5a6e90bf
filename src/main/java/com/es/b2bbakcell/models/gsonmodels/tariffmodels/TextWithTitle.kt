/*
 * Gson model holding only a title string, read from the title key.
 */
package com.es.b2bbakcell.models.gsonmodels.tariffmodels

import com.google.gson.annotations.SerializedName

class TextWithTitle {
    @SerializedName("title")
    var title: String? = null
}
