/*
 * Holds one user's record as flat nullable strings covering msisdn, customer names, tariff, brand,
 * group and corporate account fields; every property defaults to null.
 */
package com.es.b2bbakcell.models.helpermodels

/**
 * As a data class, equality and hashing compare all sixteen properties, unlike
 * UsersForChangeGroupHelperModel, which matches on group name alone, ignoring case.
 */
data class UsersHelperModel(
    var tarif_id: String? = null,
    var group_name: String? = null,
    var corp_acct_code: String? = null,
    var cust_last_name: String? = null,
    var corp_id: String? = null,
    var group_code: String? = null,
    var cust_fst_name: String? = null,
    var msisdn: String? = null,
    var brand_id: String? = null,
    var group_id: String? = null,
    var group_cust_name: String? = null,
    var brand_name: String? = null,
    var corp_crm_cust_name: String? = null,
    var corp_crm_acct_id: String? = null,
    var pic_name: String? = null,
    var group_name_disp: String? = null
)
