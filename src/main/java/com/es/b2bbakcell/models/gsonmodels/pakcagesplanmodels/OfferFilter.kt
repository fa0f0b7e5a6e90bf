/*
 * Holds one key and value filter option from JSON, plus an isCheck flag for selection state; only
 * key and value are parceled, in that order.
 */
package com.es.b2bbakcell.models.gsonmodels.pakcagesplanmodels

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class OfferFilter() : Parcelable {

    @SerializedName("key")
    var key: String? = null

    @SerializedName("value")
    var value: String? = null

    /**
     * Not written to the parcel, so an instance rebuilt from one always starts unchecked.
     */
    var isCheck: Boolean = false






    constructor(parcel: Parcel) : this() {

        key = parcel.readString()
        value = parcel.readString()


    }

    override fun writeToParcel(dest: Parcel, flags: Int) {

        dest.writeString(key)
        dest.writeString(value)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OfferFilter> {
        override fun createFromParcel(parcel: Parcel): OfferFilter {
            return OfferFilter(parcel)
        }

        override fun newArray(size: Int): Array<OfferFilter?> {
            return arrayOfNulls(size)
        }
    }

}
