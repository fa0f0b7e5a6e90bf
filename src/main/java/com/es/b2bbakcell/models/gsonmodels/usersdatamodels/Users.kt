/*
 * Gson model for one user record, with sixteen nullable String fields bound to JSON keys by
 * SerializedName, that can also be passed between Android components as a Parcel. writeToParcel
 * and the Parcel constructor work as a pair: the constructor reads the strings back in exactly the
 * order they were written, so the two lists must stay in step. CREATOR is the entry point Android
 * uses to rebuild single instances and typed arrays.
 */
package com.es.b2bbakcell.models.gsonmodels.usersdatamodels

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class Users() :Parcelable{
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
    @SerializedName("brand_name")
    var brand_name: String? = null
    @SerializedName("corp_crm_cust_name")
    var corp_crm_cust_name: String? = null
    @SerializedName("corp_crm_acct_id")
    var corp_crm_acct_id: String? = null
    @SerializedName("pic_name")
    var pic_name: String? = null

    /**
     * Writes each field as a string in declaration order; writeString accepts null, so unset
     * fields come back as null after the round trip. A new field has to be added here and in the
     * Parcel constructor at the same position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(tarif_id)
            writeString(group_name)
            writeString(corp_acct_code)
            writeString(cust_last_name)
            writeString(corp_id)
            writeString(group_code)
            writeString(cust_fst_name)
            writeString(msisdn)
            writeString(brand_id)
            writeString(group_id)
            writeString(group_cust_name)
            writeString(group_name_disp)
            writeString(brand_name)
            writeString(corp_crm_cust_name)
            writeString(corp_crm_acct_id)
            writeString(pic_name)

        }
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads the sixteen strings in the same order writeToParcel wrote them; swapping two reads,
     * such as cust_fst_name and msisdn, would swap their values.
     */
    constructor(parcel: Parcel) : this() {
        tarif_id = parcel.readString()
        group_name = parcel.readString()
        corp_acct_code = parcel.readString()
        cust_last_name = parcel.readString()
        corp_id = parcel.readString()
        group_code = parcel.readString()
        cust_fst_name = parcel.readString()
        msisdn = parcel.readString()
        brand_id = parcel.readString()
        group_id = parcel.readString()
        group_cust_name = parcel.readString()
        group_name_disp = parcel.readString()
        brand_name = parcel.readString()
        corp_crm_cust_name = parcel.readString()
        corp_crm_acct_id = parcel.readString()
        pic_name = parcel.readString()

    }

    companion object CREATOR : Parcelable.Creator<Users> {
        override fun createFromParcel(parcel: Parcel): Users {
            return Users(parcel)
        }

        override fun newArray(size: Int): Array<Users?> {
            return arrayOfNulls(size)
        }
    }
}
