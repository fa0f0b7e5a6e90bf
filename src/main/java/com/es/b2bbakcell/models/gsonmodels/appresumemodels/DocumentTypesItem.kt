/*
 * Gson target for one document type entry; Gson fills these val fields through reflection, so code
 * reads them without setting them.
 */
package com.es.b2bbakcell.models.gsonmodels.appresumemodels

import com.google.gson.annotations.SerializedName

class DocumentTypesItem {
    @SerializedName("value")
    val value: String? = null
    @SerializedName("id")
    val id: String? = null
}
