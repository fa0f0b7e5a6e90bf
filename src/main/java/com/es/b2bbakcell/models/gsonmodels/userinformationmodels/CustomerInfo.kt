/*
 * Gson model of the subscriber's profile. Every property is a nullable String filled from its JSON
 * key, so a key missing from the response leaves that property null rather than failing.
 * Numeric-looking values such as IDs and the msisdn stay Strings, which keeps leading zeros or a
 * plus sign intact. Callers must null-check and parse before using any value as a number or date.
 */
package com.es.b2bbakcell.models.gsonmodels.userinformationmodels

import com.google.gson.annotations.SerializedName

class CustomerInfo {
    @SerializedName("accountId")
    var accountId: String? = null
    @SerializedName("billingLanguage")
    var billingLanguage: String? = null
    @SerializedName("brandId")
    var brandId: String? = null
    @SerializedName("brandName")
    var brandName: String? = null
    @SerializedName("customerId")
    var customerId: String? = null
    @SerializedName("customerType")
    var customerType: String? = null
    /**
     * dob, effectiveDate and expiryDate are unparsed Strings with no format enforced here.
     */
    @SerializedName("dob")
    var dob: String? = null
    @SerializedName("effectiveDate")
    var effectiveDate: String? = null
    @SerializedName("email")
    var email: String? = null
    @SerializedName("entityId")
    var entityId: String? = null
    @SerializedName("expiryDate")
    var expiryDate: String? = null
    @SerializedName("firstName")
    var firstName: String? = null
    @SerializedName("gender")
    var gender: String? = null
    /**
     * This property is filled from the JSON key "changeTo", not "groupType", and Gson also writes
     * it back under "changeTo". Renaming the annotation changes which key is read.
     */
    @SerializedName("changeTo")
    var groupType: String? = null
    @SerializedName("imageURL")
    var imageURL: String? = null
    @SerializedName("language")
    var language: String? = null
    @SerializedName("lastName")
    var lastName: String? = null
    @SerializedName("loyaltySegment")
    var loyaltySegment: String? = null
    @SerializedName("middleName")
    var middleName: String? = null
    @SerializedName("msisdn")
    var msisdn: String? = null
    @SerializedName("offeringId")
    var offeringId: String? = null
    @SerializedName("offeringName")
    var offeringName: String? = null
    @SerializedName("offeringNameDisplay")
    var offeringNameDisplay: String? = null
    /**
     * The PIN and PUK codes are held as plain String fields, exactly like the other properties of
     * this model.
     */
    @SerializedName("pin2Code")
    var pin2Code: String? = null
    @SerializedName("pinCode")
    var pinCode: String? = null
    @SerializedName("puk2Code")
    var puk2Code: String? = null
    @SerializedName("pukCode")
    var pukCode: String? = null
    @SerializedName("sim")
    var sim: String? = null
    @SerializedName("simNumber")
    var simNumber: String? = null
    /**
     * status and statusCode are separate Strings, and nothing here checks that the two agree.
     */
    @SerializedName("status")
    var status: String? = null
    @SerializedName("statusCode")
    var statusCode: String? = null
    @SerializedName("statusDetails")
    var statusDetails: String? = null
    @SerializedName("subscriberType")
    var subscriberType: String? = null
    @SerializedName("title")
    var title: String? = null
}
