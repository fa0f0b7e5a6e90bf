/*
 * Holds one optional description string that Gson fills from the JSON key "description" and that
 * Android components can pass to each other as a Parcelable, carried in the parcel as that single
 * string.
 */
package com.es.b2bbakcell.models.gsonmodels.subscriptionmodels

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class TextWithOutTitle() : Parcelable {
    @SerializedName("description")
    var description: String? =null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(parcel: Parcel) : this() {
        description = parcel.readString()
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcel looks up
     * to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<TextWithOutTitle> {
        override fun createFromParcel(parcel: Parcel): TextWithOutTitle {
            return TextWithOutTitle(parcel)
        }

        override fun newArray(size: Int): Array<TextWithOutTitle?> {
            return arrayOfNulls(size)
        }
    }
}
