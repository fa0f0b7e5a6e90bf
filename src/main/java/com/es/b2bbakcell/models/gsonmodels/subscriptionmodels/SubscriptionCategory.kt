/*
 * Wraps the list of Subscriptions offers for one category of SubscriptionsMain, filled by Gson
 * from the offers key. writeToParcel writes no bytes and the matching constructor reads none,
 * which keeps the stream aligned for the groups SubscriptionsMain writes after this one.
 */
package com.es.b2bbakcell.models.gsonmodels.subscriptionmodels

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class SubscriptionCategory() : Parcelable {
    // Offers are not carried through the parcel
    constructor(parcel: Parcel) : this() {
    }

    @SerializedName("offers")
    var offers: ArrayList<Subscriptions>? = null
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

    }


    companion object CREATOR : Parcelable.Creator<SubscriptionCategory> {
        override fun createFromParcel(parcel: Parcel): SubscriptionCategory {
            return SubscriptionCategory(parcel)
        }

        override fun newArray(size: Int): Array<SubscriptionCategory?> {
            return arrayOfNulls(size)
        }
    }

}
