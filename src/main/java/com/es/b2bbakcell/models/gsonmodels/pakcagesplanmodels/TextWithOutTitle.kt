/*
 * Maps the JSON key "description" to one nullable string through Gson and lets the object pass
 * between Android components as a Parcelable.
 */
package com.es.b2bbakcell.models.gsonmodels.pakcagesplanmodels

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class TextWithOutTitle() : Parcelable {
    @SerializedName("description")
    var description: String? = null

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Rebuilds the object from a parcel written by writeToParcel; a description written as null
     * reads back as null.
     */
    constructor(parcel: Parcel) : this() {
        description = parcel.readString()
    }

    companion object CREATOR : Parcelable.Creator<TextWithOutTitle> {
        override fun createFromParcel(parcel: Parcel): TextWithOutTitle {
            return TextWithOutTitle(parcel)
        }

        override fun newArray(size: Int): Array<TextWithOutTitle?> {
            return arrayOfNulls(size)
        }
    }


}
