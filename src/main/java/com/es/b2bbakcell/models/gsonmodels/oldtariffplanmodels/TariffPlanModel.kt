package com.es.b2bbakcell.models.gsonmodels.oldtariffplanmodels

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * POJO class for data object that will retrieve from web service
 */
class TariffPlanModel {
    /**
     * Null, not an empty list, when the response lacks "data".
     */
    @SerializedName("data")
    var data: ArrayList<Data>? = null
}
