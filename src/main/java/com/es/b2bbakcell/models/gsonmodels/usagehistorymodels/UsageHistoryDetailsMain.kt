/*
 * Wraps the records list of a usage history response so Gson can parse it and it can cross a
 * Parcel as one object.
 */
package com.es.b2bbakcell.models.gsonmodels.usagehistorymodels

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class UsageHistoryDetailsMain() : Parcelable {

    @SerializedName("records")
    var records: ArrayList<UsageHistoryDetails>? = null



    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each record is written by UsageHistoryDetails.writeToParcel; a null list is written as a
        // marker that createTypedArrayList reads back as null.
        parcel.writeTypedList(records)
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(parcel: Parcel) : this() {
        records = parcel.createTypedArrayList(UsageHistoryDetails)
    }

    companion object CREATOR : Parcelable.Creator<UsageHistoryDetailsMain> {
        override fun createFromParcel(parcel: Parcel): UsageHistoryDetailsMain {
            return UsageHistoryDetailsMain(parcel)
        }

        override fun newArray(size: Int): Array<UsageHistoryDetailsMain?> {
            return arrayOfNulls(size)
        }
    }


}
