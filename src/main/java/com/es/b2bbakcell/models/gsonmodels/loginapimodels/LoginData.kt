/*
 * Holds the user profile returned in the login response as a flat set of nullable strings, which
 * Gson fills by matching each JSON key named in @SerializedName. Every value, including flags,
 * counts and timestamps, arrives as text, so converting to other types is left to callers. A
 * nested Singleton object exposes one lazily created shared instance that starts empty and holds
 * parsed values only if callers copy them into it.
 */
package com.es.b2bbakcell.models.gsonmodels.loginapimodels

import com.google.gson.annotations.SerializedName

/**
 * Gson can build this class through its implicit no-argument constructor, since every property has
 * a default of null.
 */
class LoginData {

    /**
     * The annotation fixes the JSON key, so a property can be renamed in Kotlin without changing
     * which response field fills it; a key missing from the response leaves the property null.
     */
    @SerializedName("firstname")
    var firstname: String? = null

    @SerializedName("lastname")
    var lastname: String? = null

    @SerializedName("email")
    var email: String? = null

    @SerializedName("msisdn")
    var msisdn: String? = null

    @SerializedName("token")
    var token: String? = null

    @SerializedName("brand_id")
    var brand_id: String? = null

    @SerializedName("offering_name")
    var offering_name: String? = null

    @SerializedName("ngbss_status")
    var ngbss_status: String? = null

    @SerializedName("otp_source")
    var otp_source: String? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("suffix")
    var suffix: String? = null

    /**
     * This is kept as a string rather than a Boolean, so callers compare its text instead of
     * testing a flag.
     */
    @SerializedName("is_active")
    var is_active: String? = null

    @SerializedName("channel")
    var channel: String? = null

    @SerializedName("customer_id")
    var customer_id: String? = null

    @SerializedName("account_id")
    var account_id: String? = null

    @SerializedName("company_name")
    var company_name: String? = null

    @SerializedName("brand_name")
    var brand_name: String? = null

    @SerializedName("group_id")
    var group_id: String? = null

    @SerializedName("pic_veon")
    var pic_veon: String? = null

    @SerializedName("pic_status")
    var pic_status: String? = null

    @SerializedName("entity_id")
    var entity_id: String? = null

    @SerializedName("otp_msisdn")
    var otp_msisdn: String? = null

    @SerializedName("offering_id")
    var offering_id: String? = null

    @SerializedName("subscriber_type")
    var subscriber_type: String? = null

    /**
     * Timestamps stay as raw text, and no date parsing happens in this class.
     */
    @SerializedName("created_at")
    var created_at: String? = null

    @SerializedName("updated_at")
    var updated_at: String? = null

    @SerializedName("custom_profile_image")
    var custom_profile_image: String? = null

    @SerializedName("rateus_android")
    var rateus_android: String? = null

    @SerializedName("reward_update_notification")
    var reward_update_notification: String? = null

    @SerializedName("reward_warning_notification")
    var reward_warning_notification: String? = null

    @SerializedName("disable_auto_group_change")
    var disable_auto_group_change: String? = null


    @SerializedName("customer_gender")
    var customer_gender: String? = null

    @SerializedName("customer_type")
    var customer_type: String? = null

    @SerializedName("rp_token")
    var rp_token: String? = null

    @SerializedName("rp_token_created_at")
    var rp_token_created_at: String? = null

    @SerializedName("pic_serial_no")
    var pic_serial_no: String? = null

    @SerializedName("pic_new_reset")
    var pic_new_reset: String? = null

    @SerializedName("pic_allowed_offers")
    var pic_allowed_offers: String? = null
    @SerializedName("pic_allowed_tariffs")
    var pic_allowed_tariffs: String? = null
    @SerializedName("pic_tnc")
    var pic_tnc: String? = null
    @SerializedName("pic_tariffs_permissions")
    var pic_tariffs_permissions: String? = null
    @SerializedName("pic_groups_permissions")
    var pic_groups_permissions: String? = null
    @SerializedName("pic_pin")
    var pic_pin: String? = null
    @SerializedName("pic_attribute1")
    var pic_attribute1: String? = null
    @SerializedName("pic_attribute2")
    var pic_attribute2: String? = null
    @SerializedName("pic_attribute3")
    var pic_attribute3: String? = null
    @SerializedName("pic_attribute4")
    var pic_attribute4: String? = null
    @SerializedName("language")
    var language: String? = null
    @SerializedName("contact_number")
    var contact_number: String? = null
    @SerializedName("created_in")
    var created_in: String? = null
    @SerializedName("default_billing")
    var default_billing: String? = null
    @SerializedName("default_shipping")
    var default_shipping: String? = null
    @SerializedName("document_type")
    var document_type: String? = null
    /**
     * A count stored as text, so a caller needing a number must parse it and handle null or
     * non-numeric values.
     */
    @SerializedName("failures_num")
    var failures_num: String? = null
    @SerializedName("password_hash")
    var password_hash: String? = null
    @SerializedName("password_unhashed")
    var password_unhashed: String? = null
    @SerializedName("prefix")
    var prefix: String? = null
    @SerializedName("store_id")
    var store_id: String? = null
    @SerializedName("sun")
    var sun: String? = null
    @SerializedName("taxvat")
    var taxvat: String? = null
    @SerializedName("website_id")
    var website_id: String? = null


    /**
     * This object holds one app-wide mutable LoginData, so a change made through it by one caller
     * is seen by every other reader.
     */
    object Singleton {
        private var loginData: LoginData? = null
        val instance: LoginData
            get() {
                // The instance is created on the first read, and later reads return that same
                // object.
                if (loginData == null) {
                    loginData = LoginData()
                }
                // The cast is needed because the compiler cannot smart-cast a mutable property
                // after the null check, though it was just assigned.
                return loginData as LoginData
            }
    }

}
