/*
 * Holds one named usage summary group with its total charge, total usage and nested
 * UsageSummaryRecords, parsed by Gson and passed as a Parcelable.
 */
package com.es.b2bbakcell.models.gsonmodels.usagehistorymodels

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class UsageSummary() : Parcelable {


    @SerializedName("name")
    var name: String? = null

    @SerializedName("totalCharge")
    var totalCharge: String? = null

    @SerializedName("totalUsage")
    var totalUsage: String? = null

    /**
     * Nested per-service rows; stays null when the JSON has no records key.
     */
    @SerializedName("records")
    var records: ArrayList<UsageSummaryRecords>? = null










    /**
     * The three strings go first and the records list last; the Parcel constructor reads in
     * exactly this order, and each record is written by UsageSummaryRecords.writeToParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(totalCharge)
        parcel.writeString(totalUsage)
        parcel.writeTypedList(records)
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(parcel: Parcel) : this() {
        name = parcel.readString()
        totalCharge = parcel.readString()
        totalUsage = parcel.readString()
        records = parcel.createTypedArrayList(UsageSummaryRecords)
    }

    companion object CREATOR : Parcelable.Creator<UsageSummary> {
        override fun createFromParcel(parcel: Parcel): UsageSummary {
            return UsageSummary(parcel)
        }

        override fun newArray(size: Int): Array<UsageSummary?> {
            return arrayOfNulls(size)
        }
    }


}
