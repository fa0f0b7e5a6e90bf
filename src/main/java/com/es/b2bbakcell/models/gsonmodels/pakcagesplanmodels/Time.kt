/*
 * Carries five strings that Gson reads from JSON: a from title and value, a to title and value,
 * and a description. writeToParcel and the Parcel constructor move them as a flat run of strings,
 * so the order in one must match the other exactly.
 */
package com.es.b2bbakcell.models.gsonmodels.pakcagesplanmodels

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class Time() : Parcelable {
    @SerializedName("fromTitle")
    var fromTitle: String? = null

    @SerializedName("fromValue")
    var fromValue: String? = null

    @SerializedName("toTitle")
    var toTitle: String? = null

    @SerializedName("toValue")
    var toValue: String? = null

    @SerializedName("description")
    var description: String? = null

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(fromTitle)
        dest.writeString(fromValue)
        dest.writeString(toTitle)
        dest.writeString(toValue)
        dest.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads the fields in the same five-step order that writeToParcel uses; a new field has to go
     * at the same position in both places, or every later field shifts by one.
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
