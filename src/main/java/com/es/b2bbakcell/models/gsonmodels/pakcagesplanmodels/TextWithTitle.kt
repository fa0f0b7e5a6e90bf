/*
 * Pairs a title with a body text, which Gson reads from the JSON keys "title" and "text", and
 * parcels them as two strings.
 */
package com.es.b2bbakcell.models.gsonmodels.pakcagesplanmodels

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class TextWithTitle() : Parcelable {
    @SerializedName("title")
    var title: String? = null

    @SerializedName("text")
    var text: String? = null

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(text)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads title first and text second, in the order writeToParcel writes them; swapping the
     * order on either side would put each value into the other field.
     */
    constructor(parcel: Parcel) : this() {
        title = parcel.readString()
        text = parcel.readString()
    }

    companion object CREATOR : Parcelable.Creator<TextWithTitle> {
        override fun createFromParcel(parcel: Parcel): TextWithTitle {
            return TextWithTitle(parcel)
        }

        override fun newArray(size: Int): Array<TextWithTitle?> {
            return arrayOfNulls(size)
        }
    }
}
