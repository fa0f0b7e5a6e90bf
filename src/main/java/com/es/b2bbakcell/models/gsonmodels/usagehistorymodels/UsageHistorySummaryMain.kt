/*
 * Wraps the summaryList of a usage summary response so Gson can parse it and it can cross a Parcel
 * as one object.
 */
package com.es.b2bbakcell.models.gsonmodels.usagehistorymodels

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class UsageHistorySummaryMain() : Parcelable {

    @SerializedName("summaryList")
    var summaryList: ArrayList<UsageSummary>? = null




    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(summaryList)
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(parcel: Parcel) : this() {
        // Uses UsageSummary's CREATOR to rebuild each entry in the order writeTypedList wrote
        // them; a list written as null comes back null.
        summaryList = parcel.createTypedArrayList(UsageSummary)
    }

    companion object CREATOR : Parcelable.Creator<UsageHistorySummaryMain> {
        override fun createFromParcel(parcel: Parcel): UsageHistorySummaryMain {
            return UsageHistorySummaryMain(parcel)
        }

        override fun newArray(size: Int): Array<UsageHistorySummaryMain?> {
            return arrayOfNulls(size)
        }
    }


}
