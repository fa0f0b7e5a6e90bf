/*
 * Holds nine strings that Gson fills from the matching JSON keys: dates, titles, usage amounts, a
 * unit, a type and an icon name. The object can also travel in a Parcel. The parcel constructor
 * and writeToParcel handle the fields in one fixed order. Because every field is a String, a
 * mismatch in that order would not fail; it would put values into the wrong fields.
 */
package com.es.b2bbakcell.models.gsonmodels.subscriptionmodels

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class OfferUsage() : Parcelable {
    @SerializedName("activationDate")
    var activationDate: String? = null

    @SerializedName("iconName")
    var iconName: String? = null

    @SerializedName("remainingTitle")
    var remainingTitle: String? = null

    @SerializedName("remainingUsage")
    var remainingUsage: String? = null

    @SerializedName("renewalDate")
    var renewalDate: String? = null

    @SerializedName("renewalTitle")
    var renewalTitle: String? = null

    @SerializedName("totalUsage")
    var totalUsage: String? = null

    @SerializedName("unit")
    var unit: String? = null

    @SerializedName("type")
    var type: String? = null

    /**
     * Starts from the no-argument constructor so every field is null first, then fills each from
     * the parcel in order, from activationDate through type.
     */
    constructor(parcel: Parcel) : this() {
        activationDate = parcel.readString()
        iconName = parcel.readString()
        remainingTitle = parcel.readString()
        remainingUsage = parcel.readString()
        renewalDate = parcel.readString()
        renewalTitle = parcel.readString()
        totalUsage = parcel.readString()
        unit = parcel.readString()
        type = parcel.readString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(activationDate)
        dest.writeString(iconName)
        dest.writeString(remainingTitle)
        dest.writeString(remainingUsage)
        dest.writeString(renewalDate)
        dest.writeString(renewalTitle)
        dest.writeString(totalUsage)
        dest.writeString(unit)
        dest.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OfferUsage> {
        override fun createFromParcel(parcel: Parcel): OfferUsage {
            return OfferUsage(parcel)
        }

        override fun newArray(size: Int): Array<OfferUsage?> {
            return arrayOfNulls(size)
        }
    }

}
