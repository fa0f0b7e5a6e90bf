/*
 * Gson model holding the message returned for a password change.
 */
package com.es.b2bbakcell.models.gsonmodels.changepasswordmodels

import com.google.gson.annotations.SerializedName

class ChangePasswordModel {

    @SerializedName("message")
    var message: String? = null

}
