/*
 * Carries five strings plus a list of DetailsAttributes that Gson fills from JSON, and writes them
 * to or rebuilds them from a Parcel. The strings go first in a fixed order and the list last, so
 * reader and writer must list them identically.
 */
package com.es.b2bbakcell.models.gsonmodels.subscriptionmodels

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class Price() : Parcelable {
    @SerializedName("title")
    var title: String? = null

    @SerializedName("value")
    var value: String? = null

    @SerializedName("iconName")
    var iconName: String? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("offersCurrency")
    var offersCurrency: String? = null

    @SerializedName("attributeList")
    var attributeList: ArrayList<DetailsAttributes>? = null

    constructor(parcel: Parcel) : this() {
        title = parcel.readString()
        value = parcel.readString()
        iconName = parcel.readString()
        description = parcel.readString()
        offersCurrency = parcel.readString()
        // Builds the list through DetailsAttributes.CREATOR, so each element is rebuilt by that
        // class's own parcel code; a list written as null by writeTypedList comes back as null,
        // and an empty one comes back empty.
        attributeList = parcel.createTypedArrayList(DetailsAttributes.CREATOR)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(value)
        dest.writeString(iconName)
        dest.writeString(description)
        dest.writeString(offersCurrency)
        dest.writeTypedList(attributeList)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Price> {
        override fun createFromParcel(parcel: Parcel): Price {
            return Price(parcel)
        }

        override fun newArray(size: Int): Array<Price?> {
            return arrayOfNulls(size)
        }
    }
}
