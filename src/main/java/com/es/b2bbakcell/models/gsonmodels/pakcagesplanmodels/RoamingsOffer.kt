/*
 * Bundles the roaming section of a package plan, which holds the countries, SupplementaryOffer
 * entries and an OfferFiltersMain that Gson maps from the keys countries, offers and filters. It
 * is written as two typed lists and then one nested Parcelable, and the Parcel constructor reads
 * them back in that same order.
 */
package com.es.b2bbakcell.models.gsonmodels.pakcagesplanmodels

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class RoamingsOffer() : Parcelable {
    @SerializedName("countries")
    var countries: ArrayList<Countries>? = null

    @SerializedName("offers")
    var offers: ArrayList<SupplementaryOffer>? = null

    @SerializedName("filters")
    var filters: OfferFiltersMain? = null

    constructor(parcel: Parcel) : this() {
        countries = parcel.createTypedArrayList(Countries)
        offers = parcel.createTypedArrayList(SupplementaryOffer)
        // writeParcelable also records the class name of filters, so reading it back needs a class
        // loader, which the typed lists do not.
        filters = parcel.readParcelable(OfferFiltersMain::class.java.classLoader)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeTypedList(countries)
        dest.writeTypedList(offers)
        dest.writeParcelable(filters, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RoamingsOffer> {
        override fun createFromParcel(parcel: Parcel): RoamingsOffer {
            return RoamingsOffer(parcel)
        }

        override fun newArray(size: Int): Array<RoamingsOffer?> {
            return arrayOfNulls(size)
        }
    }

}
