/*
 * Gson model for one user entry inside a UsersGroupData. It carries the same JSON keys as Users
 * except brand_name, and it is not Parcelable.
 */
package com.es.b2bbakcell.models.gsonmodels.usersdatamodels

import com.google.gson.annotations.SerializedName

class UsersData {
    /**
     * All fields are nullable Strings that default to null. Gson leaves a field null when its key
     * is absent, so readers must handle null for each one.
     */
    @SerializedName("tarif_id")
    var tarif_id: String? = null
    @SerializedName("group_name")
    var group_name: String? = null
    @SerializedName("corp_acct_code")
    var corp_acct_code: String? = null
    @SerializedName("cust_last_name")
    var cust_last_name: String? = null
    @SerializedName("corp_id")
    var corp_id: String? = null
    @SerializedName("group_code")
    var group_code: String? = null
    @SerializedName("cust_fst_name")
    var cust_fst_name: String? = null
    @SerializedName("msisdn")
    var msisdn: String? = null
    @SerializedName("brand_id")
    var brand_id: String? = null
    @SerializedName("group_id")
    var group_id: String? = null
    @SerializedName("group_cust_name")
    var group_cust_name: String? = null
    @SerializedName("group_name_disp")
    var group_name_disp: String? = null
    @SerializedName("corp_crm_cust_name")
    var corp_crm_cust_name: String? = null
    @SerializedName("corp_crm_acct_id")
    var corp_crm_acct_id: String? = null
    @SerializedName("pic_name")
    var pic_name: String? = null
}
