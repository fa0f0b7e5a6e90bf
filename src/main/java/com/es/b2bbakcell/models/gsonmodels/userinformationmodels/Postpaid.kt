/*
 * Holds postpaid balance and credit figures decoded by Gson, each from the JSON key in its
 * annotation. Amounts come in corporate and individual pairs next to shared label strings. All are
 * nullable text, so a missing key yields null and sums need parsing first.
 */
package com.es.b2bbakcell.models.gsonmodels.userinformationmodels

import com.google.gson.annotations.SerializedName

class Postpaid {
    @SerializedName("balanceCorporateValue")
    var balanceCorporateValue: String? = null
    @SerializedName("balanceIndividualValue")
    var balanceIndividualValue: String? = null
    @SerializedName("availableBalanceCorporateValue")
    var availableBalanceCorporateValue: String? = null
    @SerializedName("availableBalanceIndividualValue")
    var availableBalanceIndividualValue: String? = null
    @SerializedName("availableCreditLabel")
    var availableCreditLabel: String? = null
    @SerializedName("individualLabel")
    var individualLabel: String? = null
    @SerializedName("corporateLabel")
    var corporateLabel: String? = null
    @SerializedName("outstandingIndividualDebtLabel")
    var outstandingIndividualDebtLabel: String? = null
    /**
     * Unlike the other figures, this debt value has no Value suffix, but it is still a string.
     */
    @SerializedName("outstandingIndividualDebt")
    var outstandingIndividualDebt: String? = null
    @SerializedName("currentCreditCorporateValue")
    var currentCreditCorporateValue: String? = null
    @SerializedName("currentCreditIndividualValue")
    var currentCreditIndividualValue: String? = null
    @SerializedName("balanceLabel")
    var balanceLabel: String? = null
    @SerializedName("currentCreditLabel")
    var currentCreditLabel: String? = null
    /**
     * The template is kept as a plain string; nothing here interprets it.
     */
    @SerializedName("template")
    var template: String? = null

}
