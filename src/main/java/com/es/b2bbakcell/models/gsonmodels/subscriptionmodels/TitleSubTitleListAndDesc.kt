/*
 * Groups an optional title with a list of HeaderAttributes, which Gson fills from "title" and
 * "attributeList". The object travels through a parcel as a string followed by a generic list.
 */
package com.es.b2bbakcell.models.gsonmodels.subscriptionmodels

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class TitleSubTitleListAndDesc () : Parcelable {
    @SerializedName("title")
    var title: String? =null

    @SerializedName("attributeList")
    var attributeList: ArrayList<HeaderAttributes>? = null

    /**
     * The title and the attribute list are written to the parcel; the constructor below reads them back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeList(attributeList as List<Any?>?)
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(parcel: Parcel) : this() {
        title = parcel.readString()
        // readArrayList uses the HeaderAttributes class loader to resolve element classes. A null
        // list stays null, and because the cast is unchecked, a wrong element type shows up only
        // when an element is taken from the list.
        @Suppress("UNCHECKED_CAST")
        attributeList = parcel.readArrayList(HeaderAttributes::class.java.classLoader) as ArrayList<HeaderAttributes>?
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
