/*
 * Gson target for predefined popup texts, general content and the list of document types offered
 * to the user.
 */
package com.es.b2bbakcell.models.gsonmodels.appresumemodels

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PredefinedData {
    @SerializedName("popupTitle")
    @Expose
    var popupTitle: String? = null
    @SerializedName("documentTypes")
    val documentTypes: List<DocumentTypesItem>? = null
    @SerializedName("popupContent")
    var popupContent: String? = null
    @SerializedName("firstPopup")
    var firstPopup: String? = null
    @SerializedName("lateOnPopup")
    var lateOnPopup: String? = null
    @SerializedName("content")
    var content: String? = null
    @SerializedName("changeTariffPopUpMessage")
    val changeTariffPopUpMessage: String? = null
}
