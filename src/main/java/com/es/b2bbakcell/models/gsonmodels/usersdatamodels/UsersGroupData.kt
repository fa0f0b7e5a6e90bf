/*
 * Gson model for one named group with its UsersData list; userCount is kept as a String, not a
 * number.
 */
package com.es.b2bbakcell.models.gsonmodels.usersdatamodels

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class UsersGroupData {
    @SerializedName("usersData")
    var usersData: ArrayList<UsersData>? = null
    @SerializedName("userCount")
    var userCount: String? = null
    @SerializedName("groupName")
    var groupName: String? = null
}
