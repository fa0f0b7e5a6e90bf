/*
 * Describes a from/to span as two label-and-value string pairs plus a description, each filled by
 * Gson from the same-named JSON key. The values stay as raw strings, so nothing here parses or
 * range-checks them.
 */
package com.es.b2bbakcell.models.gsonmodels.subscriptionmodels

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Time() : Parcelable {

    @SerializedName("fromTitle")
    var fromTitle: String? =null

    @SerializedName("fromValue")
    var fromValue: String? =null

    @SerializedName("toTitle")
    var toTitle: String? =null


    @SerializedName("toValue")
    var toValue: String? =null

    @SerializedName("description")
    var description: String? =null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fromTitle)
        parcel.writeString(fromValue)
        parcel.writeString(toTitle)
        parcel.writeString(toValue)
        parcel.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads the five strings in writeToParcel's order. Because every field is a string, a mismatch
     * would not throw but would silently swap values, for example putting toTitle into fromValue.
     */
    constructor(parcel: Parcel) : this() {
        fromTitle = parcel.readString()
        fromValue = parcel.readString()
        toTitle = parcel.readString()
        toValue = parcel.readString()
        description = parcel.readString()
    }

    companion object CREATOR : Parcelable.Creator<Time> {
        override fun createFromParcel(parcel: Parcel): Time {
            return Time(parcel)
        }

        override fun newArray(size: Int): Array<Time?> {
            return arrayOfNulls(size)
        }
    }
}
