/*
 * Holds a country entry that Gson fills from the "name" and "flag" JSON keys. It is Parcelable, so
 * it can travel between Android components: both strings are written in a fixed order and the
 * Parcel constructor reads them back.
 */
package com.es.b2bbakcell.models.gsonmodels.pakcagesplanmodels

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class Countries() : Parcelable
{

    @SerializedName("name")
    var name: String? = null

    @SerializedName("flag")
    private var flag: String? = null



    // Reads must follow the order that writeToParcel uses, name then flag, or the two values land
    // in each other's fields.
    constructor(parcel: Parcel) : this() {

        name = parcel.readString()
        flag = parcel.readString()

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        parcel.writeString(name)
        parcel.writeString(flag)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Countries> {
        override fun createFromParcel(parcel: Parcel): Countries {
            return Countries(parcel)
        }

        override fun newArray(size: Int): Array<Countries?> {
            return arrayOfNulls(size)
        }
    }

}
