/*
 * Gson fills the loginData wrapper by reflection despite its private setter.
 */
package com.es.b2bbakcell.models.gsonmodels.loginapimodels

import com.google.gson.annotations.SerializedName

class LoginModel {
    @SerializedName("loginData")
    var loginData: LoginData? = null
        private set
}
