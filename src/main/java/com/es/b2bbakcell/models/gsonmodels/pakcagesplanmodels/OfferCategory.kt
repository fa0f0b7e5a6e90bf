/*
 * Groups a filter set with a list of SupplementaryOffer items, which Gson fills from the "filters"
 * and "offers" keys. Parceling nests the filters as a Parcelable and the offers as a typed list,
 * and the Parcel constructor reads them back in that order.
 */
package com.es.b2bbakcell.models.gsonmodels.pakcagesplanmodels

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class OfferCategory() : Parcelable
{


    @SerializedName("filters")
    var filters: OfferFiltersMain? = null

    @SerializedName("offers")
    var offers: ArrayList<SupplementaryOffer>? = null





    constructor(parcel: Parcel) : this() {

        filters = parcel.readParcelable(OfferFiltersMain::class.java.classLoader)
        // createTypedArrayList returns null when a null list was written, so offers can still be
        // null after a round trip.
        offers = parcel.createTypedArrayList(SupplementaryOffer.CREATOR)

    }

    override fun writeToParcel(dest: Parcel, flags: Int) {

        dest.writeParcelable(filters,flags)
        dest.writeTypedList(offers)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OfferCategory> {
        override fun createFromParcel(parcel: Parcel): OfferCategory {
            return OfferCategory(parcel)
        }

        override fun newArray(size: Int): Array<OfferCategory?> {
            return arrayOfNulls(size)
        }
    }

}
