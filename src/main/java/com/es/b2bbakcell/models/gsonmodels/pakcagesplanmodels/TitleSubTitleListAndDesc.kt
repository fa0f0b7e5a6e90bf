/*
 * Groups a title with a list of HeaderAttributes, both filled by Gson. The title string is
 * parcelled ahead of the typed list, and the Parcel constructor reads them in that same order.
 */
package com.es.b2bbakcell.models.gsonmodels.pakcagesplanmodels

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class TitleSubTitleListAndDesc() : Parcelable {
    @SerializedName("title")
    var title: String? = null

    @SerializedName("attributeList")
    var attributeList: ArrayList<HeaderAttributes>? = null

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeTypedList(attributeList)
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(parcel: Parcel) : this() {
        title = parcel.readString()
        // The HeaderAttributes companion object acts as the creator for each element, so that type
        // must keep a matching Parcelable creator.
        attributeList = parcel.createTypedArrayList(HeaderAttributes)
    }

    companion object CREATOR : Parcelable.Creator<TitleSubTitleListAndDesc> {
        override fun createFromParcel(parcel: Parcel): TitleSubTitleListAndDesc {
            return TitleSubTitleListAndDesc(parcel)
        }

        override fun newArray(size: Int): Array<TitleSubTitleListAndDesc?> {
            return arrayOfNulls(size)
        }
    }


}
