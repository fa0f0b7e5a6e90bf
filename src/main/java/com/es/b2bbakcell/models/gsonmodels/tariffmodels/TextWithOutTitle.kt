/*
 * Gson model holding a single description string and no title field.
 */
package com.es.b2bbakcell.models.gsonmodels.tariffmodels

import com.google.gson.annotations.SerializedName

class TextWithOutTitle {
    @SerializedName("description")
    var description: String? = null
}
