/*
 * Describes one rounding entry with a title, value, iconName, description and an optional
 * DetailsAttributes list, filled by Gson and passed through a Parcel. It has the same fields as
 * Price except offersCurrency. Its Parcel layout is therefore four strings followed by the list,
 * and a Rounding parcel cannot be read as a Price.
 */
package com.es.b2bbakcell.models.gsonmodels.pakcagesplanmodels

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class Rounding() : Parcelable {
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

    constructor(parcel: Parcel) : this() {
        title = parcel.readString()
        value = parcel.readString()
        iconName = parcel.readString()
        description = parcel.readString()
        attributeList = parcel.createTypedArrayList(DetailsAttributes)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(value)
        dest.writeString(iconName)
        dest.writeString(description)
        dest.writeTypedList(attributeList)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Rounding> {
        override fun createFromParcel(parcel: Parcel): Rounding {
            return Rounding(parcel)
        }

        /**
         * Returns an array of the requested size filled with nulls, which the Parcel framework
         * then fills in.
         */
        override fun newArray(size: Int): Array<Rounding?> {
            return arrayOfNulls(size)
        }
    }

}
