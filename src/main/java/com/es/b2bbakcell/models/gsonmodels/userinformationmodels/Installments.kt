/*
 * Holds one installment record decoded by Gson, with each property filled from the JSON key named
 * in its annotation. Every value is a nullable String, so a key missing from the response leaves
 * null, and amounts or dates must be parsed before any arithmetic. The same type nests through the
 * installments list, so one record can carry child records of identical shape.
 */
package com.es.b2bbakcell.models.gsonmodels.userinformationmodels

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class Installments {
    @SerializedName("remainingCurrentPeriod")
    var remainingCurrentPeriod: String? = null
    @SerializedName("amountValue")
    var amountValue: String? = null
    @SerializedName("amountLabel")
    var amountLabel: String? = null
    @SerializedName("installmentFeeLimit")
    var installmentFeeLimit: String? = null
    @SerializedName("nextPaymentValue")
    var nextPaymentValue: String? = null
    @SerializedName("nextPaymentLabel")
    var nextPaymentLabel: String? = null
    @SerializedName("remainingPeriodLabel")
    var remainingPeriodLabel: String? = null
    @SerializedName("remainingPeriodBeginDateValue")
    var remainingPeriodBeginDateValue: String? = null
    @SerializedName("remainingPeriodBeginDateLabel")
    var remainingPeriodBeginDateLabel: String? = null
    @SerializedName("purchaseDateValue")
    var purchaseDateValue: String? = null
    @SerializedName("purchaseDateLabel")
    var purchaseDateLabel: String? = null
    /**
     * Self-referencing list: Gson builds each element as another Installments, so the nesting
     * depth follows the JSON. It is null when the key is absent and an empty list when the array
     * is empty.
     */
    @SerializedName("installments")
    var installments: ArrayList<Installments>? = null
    @SerializedName("installmentDescription")
    var installmentDescription: String? = null
    @SerializedName("installmentTitle")
    var installmentTitle: String? = null
    @SerializedName("nextPaymentInitialDate")
    var nextPaymentInitialDate: String? = null
    @SerializedName("remainingTotalPeriod")
    var remainingTotalPeriod: String? = null
    /**
     * Each nested record has its own currency value, read from its own JSON object.
     */
    @SerializedName("currency")
    var currency: String? = null
    @SerializedName("remainingAmountLabel")
    var remainingAmountLabel: String? = null
    @SerializedName("remainingPeriodEndDateLabel")
    var remainingPeriodEndDateLabel: String? = null
    @SerializedName("remainingPeriodEndDateValue")
    var remainingPeriodEndDateValue: String? = null
    @SerializedName("remainingAmountCurrentValue")
    var remainingAmountCurrentValue: String? = null
    @SerializedName("remainingAmountTotalValue")
    var remainingAmountTotalValue: String? = null
    @SerializedName("installmentStatus")
    var installmentStatus: String? = null
    @SerializedName("name")
    var name: String? = null

}
