/*
 * Holds three optional lists of OfferFilter that Gson fills from the JSON keys app, desktop and
 * tab, and carries them between Android components in a Parcel. writeToParcel and the Parcel
 * constructor must handle the lists in the same order, app then desktop then tab, because a Parcel
 * is read back by position.
 */
package com.es.b2bbakcell.models.gsonmodels.pakcagesplanmodels

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class OfferFiltersMain() : Parcelable {
    @SerializedName("app")
    var app: ArrayList<OfferFilter>? = null

    @SerializedName("desktop")
    var desktop: ArrayList<OfferFilter>? = null

    @SerializedName("tab")
    var tab: ArrayList<OfferFilter>? = null

    constructor(parcel: Parcel) : this() {
        // A list that writeTypedList wrote as null is read back as null here, so a missing JSON
        // key stays null after the round trip.
        app = parcel.createTypedArrayList(OfferFilter)
        desktop = parcel.createTypedArrayList(OfferFilter)
        tab = parcel.createTypedArrayList(OfferFilter)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeTypedList(app)
        dest.writeTypedList(desktop)
        dest.writeTypedList(tab)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OfferFiltersMain> {
        override fun createFromParcel(parcel: Parcel): OfferFiltersMain {
            return OfferFiltersMain(parcel)
        }

        override fun newArray(size: Int): Array<OfferFiltersMain?> {
            return arrayOfNulls(size)
        }
    }

}
