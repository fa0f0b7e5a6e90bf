/*
 * Groups the offer categories of a package plan, six OfferCategory slots and one RoamingsOffer, as
 * Gson fills them from the JSON response. It lets the whole object tree pass between Android
 * components as a Parcel. The Parcel constructor reads the seven fields in exactly the order
 * writeToParcel writes them. Adding or reordering a field on only one side shifts every later
 * read.
 */
package com.es.b2bbakcell.models.gsonmodels.pakcagesplanmodels

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class PackagePlanModel() : Parcelable {
    @SerializedName("call")
    var call: OfferCategory? = null

    @SerializedName("campaign")
    var campaign: OfferCategory? = null

    @SerializedName("hybrid")
    var hybrid: OfferCategory? = null

    @SerializedName("internet")
    var internet: OfferCategory? = null

    @SerializedName("sms")
    var sms: OfferCategory? = null

    @SerializedName("tm")
    var tm: OfferCategory? = null

    @SerializedName("roaming")
    var roaming: RoamingsOffer? = null

    constructor(parcel: Parcel) : this() {
        // Each read passes the class loader of the nested type so the Parcel can create that
        // class, and a field written as null comes back as null.
        call = parcel.readParcelable(OfferCategory::class.java.classLoader)
        campaign = parcel.readParcelable(OfferCategory::class.java.classLoader)
        hybrid = parcel.readParcelable(OfferCategory::class.java.classLoader)
        internet = parcel.readParcelable(OfferCategory::class.java.classLoader)
        sms = parcel.readParcelable(OfferCategory::class.java.classLoader)
        tm = parcel.readParcelable(OfferCategory::class.java.classLoader)
        roaming = parcel.readParcelable(RoamingsOffer::class.java.classLoader)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // flags is passed on unchanged, so nested objects are written in the same context as this
        // one.
        dest.writeParcelable(call, flags)
        dest.writeParcelable(campaign, flags)
        dest.writeParcelable(hybrid, flags)
        dest.writeParcelable(internet, flags)
        dest.writeParcelable(sms, flags)
        dest.writeParcelable(tm, flags)
        dest.writeParcelable(roaming, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PackagePlanModel> {
        override fun createFromParcel(parcel: Parcel): PackagePlanModel {
            return PackagePlanModel(parcel)
        }

        override fun newArray(size: Int): Array<PackagePlanModel?> {
            return arrayOfNulls(size)
        }
    }

}
