/*
 * Pairs an optional title with an optional body text, which Gson maps from "title" and "text", and
 * writes them into a parcel as two strings, title first.
 */
package com.es.b2bbakcell.models.gsonmodels.subscriptionmodels

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class TextWithTitle() : Parcelable {
    @SerializedName("title")
    var title: String? =null

    @SerializedName("text")
    var text: String? = null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(text)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads title and then text, the order writeToParcel writes them; reversing either side would
     * put the title into text and the text into title.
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
