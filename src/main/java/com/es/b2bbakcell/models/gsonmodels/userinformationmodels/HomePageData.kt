/*
 * Gson root of the home page response. It combines balance, credit, free resources, installments
 * and mrc objects with an unread-notification count, and any section missing from the JSON stays
 * null.
 */
package com.es.b2bbakcell.models.gsonmodels.userinformationmodels

import com.google.gson.annotations.SerializedName

class HomePageData {
    @SerializedName("balance")
    var balance: Balance? = null
    @SerializedName("credit")
    var credit: Credit? = null
    @SerializedName("freeResources")
    var freeResources: FreeResources? = null
    @SerializedName("installments")
    var installments: Installments? = null
    @SerializedName("mrc")
    var mrc: Mrc? = null
    /**
     * The count is a String, so badge logic must parse it and handle null or non-numeric values.
     */
    @SerializedName("notificationUnreadCount")
    var notificationUnreadCount: String? = null
}
