/*
 * Holds a title, value, icon name and description plus a list of DetailsAttributes, filled by Gson
 * from JSON and moved through a Parcel. Price stores the same kind of list through
 * DetailsAttributes.CREATOR. This class instead writes it with writeList, so each element carries
 * its own type tag in the parcel.
 */
package com.es.b2bbakcell.models.gsonmodels.subscriptionmodels

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class Rounding() : Parcelable {
    @SerializedName("attributeList")
    var attributeList: ArrayList<DetailsAttributes>? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("value")
    var value: String? = null

    @SerializedName("iconName")
    var iconName: String? = null

    @SerializedName("description")
    var description: String? = null

    /**
     * The four strings and the attribute list are read in the order writeToParcel writes them.
     * Swapping two lines would silently swap the values, since both sides use plain strings.
     */
    constructor(parcel: Parcel) : this() {
        title = parcel.readString()
        value = parcel.readString()
        iconName = parcel.readString()
        description = parcel.readString()
        // Reads the list with the DetailsAttributes class loader so the tagged elements can be
        // rebuilt, then casts the untyped result; a null list written by writeList comes back as
        // null.
        @Suppress("UNCHECKED_CAST")
        attributeList = parcel.readArrayList(DetailsAttributes::class.java.classLoader) as ArrayList<DetailsAttributes>?
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(value)
        parcel.writeString(iconName)
        parcel.writeString(description)
        parcel.writeList(attributeList as List<Any?>?)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Rounding> {
        override fun createFromParcel(parcel: Parcel): Rounding {
            return Rounding(parcel)
        }

        override fun newArray(size: Int): Array<Rounding?> {
            return arrayOfNulls(size)
        }
    }
}
