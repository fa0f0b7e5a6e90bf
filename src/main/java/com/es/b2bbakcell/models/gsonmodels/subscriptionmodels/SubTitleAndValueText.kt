/*
 * Holds one text entry, made of a title, a value, an icon name and a description, that Gson fills
 * from the matching JSON keys and that can be passed between Android components as a Parcelable.
 * The four strings travel through the parcel as plain strings, and any of them may be null.
 */
package com.es.b2bbakcell.models.gsonmodels.subscriptionmodels

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class SubTitleAndValueText() : Parcelable {
    /**
     * Reads the strings in exactly the order writeToParcel writes them; swapping any two lines
     * would, for example, put the value text into title.
     */
    constructor(parcel: Parcel) : this() {
        title = parcel.readString()
        value = parcel.readString()
        iconName = parcel.readString()
        description = parcel.readString()
    }

    @SerializedName("title")
    var title: String? = null

    @SerializedName("value")
    var value: String? = null

    @SerializedName("iconName")
    var iconName: String? = null

    @SerializedName("description")
    var description: String? = null


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(value)
        parcel.writeString(iconName)
        parcel.writeString(description)
    }

    override

    fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SubTitleAndValueText> {
        override fun createFromParcel(parcel: Parcel): SubTitleAndValueText {
            return SubTitleAndValueText(parcel)
        }

        override fun newArray(size: Int): Array<SubTitleAndValueText?> {
            return arrayOfNulls(size)
        }
    }

}
