/*
 * Holds the subscriptions data split into ten SubscriptionCategory groups, each filled by Gson
 * from its own JSON key such as call, internet or smsInclusiveOffers. writeToParcel writes the ten
 * groups one after another with writeParcelable. The parcel constructor at the end of the class
 * reads them back in the same sequence, using the SubscriptionCategory class loader. Any group may
 * be null; writeParcelable records a null marker for it, and readParcelable turns that marker back
 * into null.
 */
package com.es.b2bbakcell.models.gsonmodels.subscriptionmodels

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class SubscriptionsMain() : Parcelable {
    @SerializedName("call")
    var call: SubscriptionCategory? = null

    @SerializedName("campaign")
    var campaign: SubscriptionCategory? = null

    @SerializedName("hybrid")
    var hybrid: SubscriptionCategory? = null

    @SerializedName("internet")
    var internet: SubscriptionCategory? = null

    @SerializedName("sms")
    var sms: SubscriptionCategory? = null

    @SerializedName("tm")
    var tm: SubscriptionCategory? = null

    @SerializedName("roaming")
    var roaming: SubscriptionCategory? = null

    @SerializedName("voiceInclusiveOffers")
    var voiceInclusiveOffers: SubscriptionCategory? = null

    @SerializedName("internetInclusiveOffers")
    var internetInclusiveOffers: SubscriptionCategory? = null

    @SerializedName("smsInclusiveOffers")
    var smsInclusiveOffers: SubscriptionCategory? = null


    /**
     * The position of each call is the contract with the constructor: swapping sms and tm here
     * without doing the same below would, for example, put the tm group into sms after a round
     * trip.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {

        dest.writeParcelable(call, flags)
        dest.writeParcelable(campaign, flags)
        dest.writeParcelable(hybrid, flags)
        dest.writeParcelable(internet, flags)
        dest.writeParcelable(sms, flags)
        dest.writeParcelable(tm, flags)
        dest.writeParcelable(roaming, flags)
        dest.writeParcelable(voiceInclusiveOffers, flags)
        dest.writeParcelable(internetInclusiveOffers, flags)
        dest.writeParcelable(smsInclusiveOffers, flags)

    }

    companion object CREATOR : Parcelable.Creator<SubscriptionsMain> {
        override fun createFromParcel(parcel: Parcel): SubscriptionsMain {
            return SubscriptionsMain(parcel)
        }

        override fun newArray(size: Int): Array<SubscriptionsMain?> {
            return arrayOfNulls(size)
        }
    }

    override
    fun describeContents(): Int {
        return 0
    }

    /**
     * Reads the groups in the exact order writeToParcel writes them. SubscriptionCategory writes
     * no fields of its own, so each read consumes only the type entry or the null marker, and
     * every rebuilt group has null offers.
     */
    constructor(parcel: Parcel) : this() {
        call = parcel.readParcelable(SubscriptionCategory::class.java.classLoader)
        campaign = parcel.readParcelable(SubscriptionCategory::class.java.classLoader)
        hybrid = parcel.readParcelable(SubscriptionCategory::class.java.classLoader)
        internet = parcel.readParcelable(SubscriptionCategory::class.java.classLoader)
        sms = parcel.readParcelable(SubscriptionCategory::class.java.classLoader)
        tm = parcel.readParcelable(SubscriptionCategory::class.java.classLoader)
        roaming = parcel.readParcelable(SubscriptionCategory::class.java.classLoader)
        voiceInclusiveOffers = parcel.readParcelable(SubscriptionCategory::class.java.classLoader)
        internetInclusiveOffers = parcel.readParcelable(SubscriptionCategory::class.java.classLoader)
        smsInclusiveOffers = parcel.readParcelable(SubscriptionCategory::class.java.classLoader)
    }


}
