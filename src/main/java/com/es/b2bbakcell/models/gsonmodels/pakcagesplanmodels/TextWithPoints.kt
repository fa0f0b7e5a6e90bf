/*
 * Holds a list of strings that Gson fills from "pointsList" and parcels it as one string list, so
 * each side of the Parcelable contract moves the whole list in a single call.
 */
package com.es.b2bbakcell.models.gsonmodels.pakcagesplanmodels

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class TextWithPoints() : Parcelable {
    @SerializedName("pointsList")
    var pointsList: ArrayList<String>? = null

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(pointsList)
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(parcel: Parcel) : this() {
        // A list written as null reads back as null here rather than as an empty list, so callers
        // still need to null-check pointsList.
        pointsList = parcel.createStringArrayList()
    }

    companion object CREATOR : Parcelable.Creator<TextWithPoints> {
        override fun createFromParcel(parcel: Parcel): TextWithPoints {
            return TextWithPoints(parcel)
        }

        override fun newArray(size: Int): Array<TextWithPoints?> {
            return arrayOfNulls(size)
        }
    }
}
