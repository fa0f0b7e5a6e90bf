/*
 * Pairs a title string with a value string, filled by Gson from the "title" and "value" keys and
 * sent through a Parcel.
 */
package com.es.b2bbakcell.models.gsonmodels.subscriptionmodels

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class SubTitleAndValue() : Parcelable {

    @SerializedName("title")
    var title: String? = null

    @SerializedName("value")
    var value: String? = null

    /**
     * Reads title then value, the same order writeToParcel writes them; either may be null and
     * stays null after the round trip.
     */
    constructor(parcel: Parcel) : this() {
        title = parcel.readString()
        value = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SubTitleAndValue> {
        override fun createFromParcel(parcel: Parcel): SubTitleAndValue {
            return SubTitleAndValue(parcel)
        }

        override fun newArray(size: Int): Array<SubTitleAndValue?> {
            return arrayOfNulls(size)
        }
    }
}
