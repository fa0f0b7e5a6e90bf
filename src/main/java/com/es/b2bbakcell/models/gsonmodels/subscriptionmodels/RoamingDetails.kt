/*
 * Holds a list of RoamingDetailsCountries and two description strings, filled by Gson from JSON
 * and passed on through a Parcel. The list is written and read first, then the two strings in the
 * same order.
 */
package com.es.b2bbakcell.models.gsonmodels.subscriptionmodels

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class RoamingDetails() : Parcelable {
    @SerializedName("roamingDetailsCountriesList")
    var roamingDetailsCountriesList: ArrayList<RoamingDetailsCountries>? = null

    @SerializedName("descriptionAbove")
    var descriptionAbove: String? = null

    @SerializedName("descriptionBelow")
    var descriptionBelow: String? = null

    constructor(parcel: Parcel) : this() {
        // writeList tags each element with its type and stores Parcelable ones with their class
        // name, so reading needs a class loader that can find RoamingDetailsCountries. The untyped
        // result is then cast to the element type.
        @Suppress("UNCHECKED_CAST")
        roamingDetailsCountriesList = parcel.readArrayList(RoamingDetailsCountries::class.java.classLoader) as ArrayList<RoamingDetailsCountries>?
        descriptionAbove = parcel.readString()
        descriptionBelow = parcel.readString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeList(roamingDetailsCountriesList as List<Any?>?)
        dest.writeString(descriptionAbove)
        dest.writeString(descriptionBelow)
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
