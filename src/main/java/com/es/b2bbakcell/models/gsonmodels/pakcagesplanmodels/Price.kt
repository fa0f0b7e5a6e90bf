/*
 * Describes one price entry of an offer, with five text fields and an optional list of
 * DetailsAttributes, filled by Gson from the JSON keys shown. It travels between components in a
 * Parcel that holds title, value, iconName, offersCurrency and description in that fixed order,
 * followed by the list. A Parcel has no field names, so the reader and the writer must change
 * together.
 */
package com.es.b2bbakcell.models.gsonmodels.pakcagesplanmodels

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class Price() :Parcelable {
    @SerializedName("title")
    var title: String? = null

    /**
     * value is kept as a String, and nothing in this class parses it as a number.
     */
    @SerializedName("value")
    var value: String? = null

    @SerializedName("iconName")
    var iconName: String? = null

    @SerializedName("offersCurrency")
    var offersCurrency: String? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("attributeList")
    var attributeList: ArrayList<DetailsAttributes>? = null

    constructor(parcel: Parcel) : this() {
        title = parcel.readString()
        value = parcel.readString()
        iconName = parcel.readString()
        offersCurrency = parcel.readString()
        description = parcel.readString()
        attributeList = parcel.createTypedArrayList(DetailsAttributes)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(value)
        dest.writeString(iconName)
        dest.writeString(offersCurrency)
        dest.writeString(description)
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
