/*
 * Gson target for the credit and debt figures of a balance query; every amount stays a nullable
 * string, so callers parse before computing.
 */
package com.es.b2bbakcell.models.gsonmodels.appresumemodels

import com.google.gson.annotations.SerializedName

class QueryBalancePicResponseData {


    /**
     * Most property names keep the snake_case keys, while balanceCredit is camelCase; each
     * annotation must match the server key exactly.
     */
    @SerializedName("available_credit")
    var available_credit: String? = null

    @SerializedName("balanceCredit")
    var balanceCredit: String? = null

    @SerializedName("total_limit")
    var total_limit: String? = null

    @SerializedName("unbilled_balance")
    var unbilled_balance: String? = null

    @SerializedName("outstanding_debt")
    var outstanding_debt: String? = null
}
