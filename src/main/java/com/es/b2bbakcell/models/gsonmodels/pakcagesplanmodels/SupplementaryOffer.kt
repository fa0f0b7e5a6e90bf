/*
 * Groups one supplementary offer's header, details and description blocks as Gson parses them from
 * JSON, and lets the whole tree travel inside a Bundle or Intent as a Parcelable. Each nested
 * block writes itself through its own writeToParcel, so the offer's parcel form is the three child
 * parcels one after another.
 */
package com.es.b2bbakcell.models.gsonmodels.pakcagesplanmodels

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class SupplementaryOffer() : Parcelable {


    @SerializedName("header")
    var header: SupplementryOffersHeaders? = null

    @SerializedName("details")
    var details: SupplementryOffersDetailsAndDescription? = null

    /**
     * Details and description share one type, but only this field is private with explicit
     * accessors.
     */
    @SerializedName("description")
    private var description: SupplementryOffersDetailsAndDescription? = null

    fun getDescription(): SupplementryOffersDetailsAndDescription? {
        return description
    }



    fun setDescription(description: SupplementryOffersDetailsAndDescription) {
        this.description = description
    }



    constructor(parcel: Parcel) : this() {
        // Each read passes the child class's loader so that the class name stored by
        // writeParcelable can be resolved, and a child written as null reads back as null.
        header = parcel.readParcelable(SupplementryOffersHeaders::class.java.classLoader)
        details = parcel.readParcelable(SupplementryOffersDetailsAndDescription::class.java.classLoader)
        description = parcel.readParcelable(SupplementryOffersDetailsAndDescription::class.java.classLoader)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(header, flags)
        dest.writeParcelable(details, flags)
        dest.writeParcelable(description, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SupplementaryOffer> {
        override fun createFromParcel(parcel: Parcel): SupplementaryOffer {
            return SupplementaryOffer(parcel)
        }

        override fun newArray(size: Int): Array<SupplementaryOffer?> {
            return arrayOfNulls(size)
        }
    }


}
