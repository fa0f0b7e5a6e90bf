/*
 * Holds one country entry, made of a name, a flag string and a list of operator strings, which
 * Gson parses and a Parcel carries. The reads mirror the writes in the order countryName, flag,
 * then operatorList.
 */
package com.es.b2bbakcell.models.gsonmodels.pakcagesplanmodels

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class RoamingDetailsCountries():Parcelable {
    @SerializedName("countryName")
    var countryName: String? = null

    @SerializedName("flag")
    var flag: String? = null

    @SerializedName("operatorList")
    var operatorList: ArrayList<String>? = null

    constructor(parcel: Parcel) : this() {
        countryName = parcel.readString()
        flag = parcel.readString()
        // Plain strings need no Creator, so the list is written with writeStringList and read with
        // createStringArrayList, and a null list comes back as null.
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
