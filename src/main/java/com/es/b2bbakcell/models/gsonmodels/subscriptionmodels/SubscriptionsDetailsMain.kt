/*
 * Groups the detail blocks of one offer, which Gson maps from JSON keys such as price, rounding,
 * date and time. The parcel covers five of the ten fields: writeToParcel writes price, rounding,
 * date, roamingDetails and freeResourceValidity in that order, and the parcel constructor reads
 * them back in the same order. The text blocks, time and titleSubTitleValueAndDesc are not
 * written, so they are null after a round trip.
 */
package com.es.b2bbakcell.models.gsonmodels.subscriptionmodels

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class SubscriptionsDetailsMain() : Parcelable {
    /**
     * Each readParcelable is given the class loader of the expected type so the nested class can
     * be found, and a null written by writeParcelable comes back as null.
     */
    constructor(parcel: Parcel) : this() {
        price = parcel.readParcelable<Price>(Price::class.java.classLoader)
        rounding = parcel.readParcelable<Rounding>(Rounding::class.java.classLoader)
        date = parcel.readParcelable<Date>(Date::class.java.classLoader)
        roamingDetails = parcel.readParcelable<RoamingDetails>(RoamingDetails::class.java.classLoader)
        freeResourceValidity =
            parcel.readParcelable<FreeResourceValidity>(FreeResourceValidity::class.java.classLoader)
    }

    @SerializedName("textWithOutTitle")
    var textWithOutTitle: TextWithOutTitle? = null

    @SerializedName("textWithPoints")
    var textWithPoints: TextWithPoints? = null

    @SerializedName("textWithTitle")
    var textWithTitle: TextWithTitle? = null

    @SerializedName("time")
    var time: Time? = null

    @SerializedName("titleSubTitleValueAndDesc")
    var titleSubTitleValueAndDesc: TitleSubTitleListAndDesc? = null

    @SerializedName("price")
    var price: Price? = null

    @SerializedName("rounding")
    var rounding: Rounding? = null

    @SerializedName("date")
    var date: Date? = null

    @SerializedName("roamingDetails")
    var roamingDetails: RoamingDetails? = null

    @SerializedName("freeResourceValidity")
    var freeResourceValidity: FreeResourceValidity? = null
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order here must match the constructor above, so a new field has to be written and read
     * at the same position in both methods.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(price, flags)
        parcel.writeParcelable(rounding, flags)
        parcel.writeParcelable(date, flags)
        parcel.writeParcelable(roamingDetails, flags)
        parcel.writeParcelable(freeResourceValidity, flags)
    }

    companion object CREATOR : Parcelable.Creator<SubscriptionsDetailsMain> {
        override fun createFromParcel(parcel: Parcel): SubscriptionsDetailsMain {
            return SubscriptionsDetailsMain(parcel)
        }

        override fun newArray(size: Int): Array<SubscriptionsDetailsMain?> {
            return arrayOfNulls(size)
        }
    }


}
