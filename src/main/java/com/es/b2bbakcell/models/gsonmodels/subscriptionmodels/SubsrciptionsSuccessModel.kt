/*
 * Top-level model holding a message string and the SubscriptionsMain tree, each filled by Gson
 * from its matching JSON key. It parcels both fields, and its nested data goes through the
 * SubscriptionsMain parcel code.
 */
package com.es.b2bbakcell.models.gsonmodels.subscriptionmodels

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class SubsrciptionsSuccessModel() : Parcelable {
    @SerializedName("message")
    var message: String? = null

    @SerializedName("mySubscriptionsData")
    var mySubscriptionsData: SubscriptionsMain? = null
    /**
     * Reads message first and then the nested SubscriptionsMain, mirroring the order of
     * writeToParcel below; the nested read then goes through all ten category groups.
     */
    constructor(parcel: Parcel) : this() {
        message = parcel.readString()
        mySubscriptionsData = parcel.readParcelable(SubscriptionsMain::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        parcel.writeParcelable(mySubscriptionsData, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

companion object CREATOR : Parcelable.Creator<SubsrciptionsSuccessModel> {
    override fun createFromParcel(parcel: Parcel): SubsrciptionsSuccessModel {
        return SubsrciptionsSuccessModel(parcel)
    }

    override fun newArray(size: Int): Array<SubsrciptionsSuccessModel?> {
        return arrayOfNulls(size)
    }
}
}
