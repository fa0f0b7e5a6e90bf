/*
 * Pairs a HeaderMain with a SubscriptionsDetailsMain for one offer, both filled by Gson from the
 * header and details keys. Only details goes into the parcel, written with writeParcelable and
 * read back with its own class loader, so header is null on an instance rebuilt by CREATOR.
 */
package com.es.b2bbakcell.models.gsonmodels.subscriptionmodels

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Subscriptions() : Parcelable {
    @SerializedName("header")
    var header: HeaderMain? = null

    @SerializedName("details")
    var details: SubscriptionsDetailsMain? = null
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(details, flags)
    }

    constructor(parcel: Parcel) : this() {
        details = parcel.readParcelable<SubscriptionsDetailsMain>(SubscriptionsDetailsMain::class.java.classLoader)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Subscriptions> {
        override fun createFromParcel(parcel: Parcel): Subscriptions {
            return Subscriptions(parcel)
        }

        override fun newArray(size: Int): Array<Subscriptions?> {
            return arrayOfNulls(size)
        }
    }

}
