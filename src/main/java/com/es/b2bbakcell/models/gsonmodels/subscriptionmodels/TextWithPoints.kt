/*
 * Holds an optional list of point strings that Gson fills from "pointsList" and that travels
 * through a parcel as a string list; a null list is written as null and comes back as null from
 * createStringArrayList.
 */
package com.es.b2bbakcell.models.gsonmodels.subscriptionmodels

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class TextWithPoints () : Parcelable  {
    @SerializedName("pointsList")
    var pointsList: ArrayList<String>? =null

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(pointsList)
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(parcel: Parcel) : this() {
        pointsList = parcel.createStringArrayList()
    }

    companion object CREATOR : Parcelable.Creator<TextWithPoints> {
        override fun createFromParcel(parcel: Parcel): TextWithPoints {
            return TextWithPoints(parcel)
        }

        /**
         * Returns an array of the requested size filled with nulls, which Parcel fills when it
         * reads arrays of this type.
         */
        override fun newArray(size: Int): Array<TextWithPoints?> {
            return arrayOfNulls(size)
        }
    }
}
