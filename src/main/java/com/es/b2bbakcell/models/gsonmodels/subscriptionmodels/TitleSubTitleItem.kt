/*
 * Models one displayed entry: a title, value, icon name, description and nested list of
 * DetailsAttributes, each filled by Gson from the matching JSON key. The whole entry, with its
 * list, can be parcelled to pass between Android components.
 */
package com.es.b2bbakcell.models.gsonmodels.subscriptionmodels

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class TitleSubTitleItem() : Parcelable {
    @SerializedName("title")
    var title: String? =null

    @SerializedName("value")
    var value: String? =null

    @SerializedName("iconName")
    var iconName: String? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("attributeList")
    var attributeList: ArrayList<DetailsAttributes>? = null


    /**
     * Parcel layout is title, value, iconName, description, attributeList; the constructor below reads in this
     * same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(value)
        parcel.writeString(iconName)
        parcel.writeString(description)
        // writeList writes each element through writeValue, so every element must be a type Parcel
        // can write; a null list is written so that it comes back as null.
        parcel.writeList(attributeList as List<Any?>?)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads fields back in writeToParcel's order; changing either method alone shifts every later
     * field.
     */
    constructor(parcel: Parcel) : this() {
        title = parcel.readString()
        value = parcel.readString()
        iconName = parcel.readString()
        description = parcel.readString()
        // The DetailsAttributes class loader lets readArrayList resolve element classes; the cast
        // is unchecked, so a wrong element type fails only where an element is used.
        @Suppress("UNCHECKED_CAST")
        attributeList = parcel.readArrayList(DetailsAttributes::class.java.classLoader) as ArrayList<DetailsAttributes>?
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
