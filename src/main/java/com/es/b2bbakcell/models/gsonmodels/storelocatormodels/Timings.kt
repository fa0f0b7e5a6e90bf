/*
 * Gson fills the two strings from the daya and timingsa keys. writeToParcel and the Parcel
 * constructor move them through a Parcel in the same order, daya first, and a null string stays
 * null.
 */
package com.es.b2bbakcell.models.gsonmodels.storelocatormodels

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * One opening-hours row of a StoreLocator.
 */
class Timings() : Parcelable {

    @SerializedName("daya")
    var daya: String? = null

    @SerializedName("timingsa")
    var timingsa: String? = null

    constructor(parcel: Parcel) : this() {
        daya = parcel.readString()
        timingsa = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(daya)
        parcel.writeString(timingsa)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so that the Parcel framework finds it as the class's static
     * CREATOR field.
     */
    companion object CREATOR : Parcelable.Creator<Timings> {
        override fun createFromParcel(parcel: Parcel): Timings {
            return Timings(parcel)
        }

        override fun newArray(size: Int): Array<Timings?> {
            return arrayOfNulls(size)
        }
    }
}
