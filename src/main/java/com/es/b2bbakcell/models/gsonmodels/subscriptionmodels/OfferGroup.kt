/*
 * Carries a pair of strings that Gson fills from the "groupName" and "groupValue" JSON keys, and
 * moves them between Android components through a Parcel.
 */
package com.es.b2bbakcell.models.gsonmodels.subscriptionmodels

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class OfferGroup() : Parcelable {
    @SerializedName("groupName")
    var groupName: String? = null

    @SerializedName("groupValue")
    var groupValue: String? = null

    /**
     * Reads groupName before groupValue, matching writeToParcel; a null string written there comes
     * back as null.
     */
    constructor(parcel: Parcel) : this() {
        groupName = parcel.readString()
        groupValue = parcel.readString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(groupName)
        dest.writeString(groupValue)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OfferGroup> {
        override fun createFromParcel(parcel: Parcel): OfferGroup {
            return OfferGroup(parcel)
        }

        override fun newArray(size: Int): Array<OfferGroup?> {
            return arrayOfNulls(size)
        }
    }

}
