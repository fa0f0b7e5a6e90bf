/*
 * Gson response model pairing a Users list with a GroupData block; keys missing from the JSON
 * leave them null.
 */
package com.es.b2bbakcell.models.gsonmodels.usersdatamodels

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class UserDataModel {
    @SerializedName("users")
    var users: ArrayList<Users>? = null

    @SerializedName("groupData")
    var groupData: GroupData? = null
}
