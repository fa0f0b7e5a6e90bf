/*
 * Describes one country entry with a name, a flag string and a list of operator names, filled by
 * Gson and carried through a Parcel. The two strings are written and read before the string list,
 * in that order.
 */
package com.es.b2bbakcell.models.gsonmodels.subscriptionmodels

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class RoamingDetailsCountries() : Parcelable {
    @SerializedName("countryName")
    var countryName: String? = null

    @SerializedName("flag")
    var flag: String? = null

    @SerializedName("operatorList")
    var operatorList: ArrayList<String>? = null

    constructor(parcel: Parcel) : this() {
        countryName = parcel.readString()
        flag = parcel.readString()
        // The string list round-trips through writeStringList; a null list is written as a
        // negative count and read back as null rather than as an empty list.
        operatorList = parcel.createStringArrayList()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(countryName)
        dest.writeString(flag)
        dest.writeStringList(operatorList)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RoamingDetailsCountries> {
        override fun createFromParcel(parcel: Parcel): RoamingDetailsCountries {
            return RoamingDetailsCountries(parcel)
        }

        override fun newArray(size: Int): Array<RoamingDetailsCountries?> {
            return arrayOfNulls(size)
        }
    }
}
