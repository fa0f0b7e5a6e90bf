/*
 * Holds two description strings and a list of RoamingDetailsCountries, as Gson parses them. It
 * writes them to a Parcel in the order descriptionAbove, descriptionBelow, then the list. The
 * Parcel constructor mirrors writeToParcel step for step, so a new field must go in at the same
 * position in both.
 */
package com.es.b2bbakcell.models.gsonmodels.pakcagesplanmodels

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class RoamingDetails() : Parcelable {
    @SerializedName("descriptionAbove")
    var descriptionAbove: String? = null

    @SerializedName("descriptionBelow")
    var descriptionBelow: String? = null

    @SerializedName("roamingDetailsCountriesList")
    var roamingDetailsCountriesList: ArrayList<RoamingDetailsCountries>? = null

    constructor(parcel: Parcel) : this() {
        descriptionAbove = parcel.readString()
        descriptionBelow = parcel.readString()
        // createTypedArrayList rebuilds each entry with the RoamingDetailsCountries companion
        // Creator, and it returns null when a null list was written.
        roamingDetailsCountriesList = parcel.createTypedArrayList(RoamingDetailsCountries)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(descriptionAbove)
        dest.writeString(descriptionBelow)
        dest.writeTypedList(roamingDetailsCountriesList)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RoamingDetails> {
        override fun createFromParcel(parcel: Parcel): RoamingDetails {
            return RoamingDetails(parcel)
        }

        override fun newArray(size: Int): Array<RoamingDetails?> {
            return arrayOfNulls(size)
        }
    }

}
