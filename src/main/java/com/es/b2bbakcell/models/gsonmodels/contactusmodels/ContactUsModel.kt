/*
 * Holds the contact-us details that Gson fills from JSON, with each property bound to the key
 * named in its SerializedName annotation. Every field is a nullable String that stays null when
 * its key is missing from the payload, so callers must check before use.
 */
package com.es.b2bbakcell.models.gsonmodels.contactusmodels

import com.google.gson.annotations.SerializedName

class ContactUsModel {

    @SerializedName("instagram")
    var instagram: String? = null

    @SerializedName("phone")
    var phone: String? = null

    @SerializedName("twitterLink")
    var twitterLink: String? = null

    @SerializedName("linkedinLink")
    var linkedinLink: String? = null

    @SerializedName("facebookLink")
    var facebookLink: String? = null

    @SerializedName("customerCareNo")
    var customerCareNo: String? = null

    /**
     * Both coordinates arrive as text, so any map use must parse them and handle null or
     * non-numeric values.
     */
    @SerializedName("addressLong")
    var addressLong: String? = null

    @SerializedName("fax")
    var fax: String? = null

    @SerializedName("googleLink")
    var googleLink: String? = null

    @SerializedName("website")
    var website: String? = null

    @SerializedName("addressLat")
    var addressLat: String? = null

    @SerializedName("email")
    var email: String? = null

    @SerializedName("address")
    var address: String? = null

    @SerializedName("youtubeLink")
    var youtubeLink: String? = null

    @SerializedName("inviteFriendText")
    var inviteFriendText: String? = null

}
