/*
 * Describes an item with title, value, icon name and description strings plus a nested list of
 * DetailsAttributes, all mapped by Gson. Parcelling writes the four strings first and the list
 * last, and the Parcel constructor reads them back in that order.
 */
package com.es.b2bbakcell.models.gsonmodels.pakcagesplanmodels

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class TitleSubTitleItem() : Parcelable {
    @SerializedName("title")
    var title: String? = null

    @SerializedName("value")
    var value: String? = null

    @SerializedName("iconName")
    var iconName: String? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("attributeList")
    var attributeList: ArrayList<DetailsAttributes>? = null

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(value)
        dest.writeString(iconName)
        dest.writeString(description)
        // writeTypedList writes the list size followed by each element, or a -1 marker when the
        // list is null.
        dest.writeTypedList(attributeList)
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(parcel: Parcel) : this() {
        title = parcel.readString()
        value = parcel.readString()
        iconName = parcel.readString()
        description = parcel.readString()
        // Uses the DetailsAttributes companion as the creator that builds each element; a -1
        // marker gives back a null list.
        attributeList = parcel.createTypedArrayList(DetailsAttributes)
    }

    companion object CREATOR : Parcelable.Creator<TitleSubTitleItem> {
        override fun createFromParcel(parcel: Parcel): TitleSubTitleItem {
            return TitleSubTitleItem(parcel)
        }

        override fun newArray(size: Int): Array<TitleSubTitleItem?> {
            return arrayOfNulls(size)
        }
    }
}
