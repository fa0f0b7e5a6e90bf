/*
 * Holds one per-service usage row inside a UsageSummary, keeping the JSON snake_case keys as
 * Kotlin property names, and round-trips its five strings through a Parcel.
 */
package com.es.b2bbakcell.models.gsonmodels.usagehistorymodels

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class UsageSummaryRecords() : Parcelable {


    @SerializedName("chargeable_amount")
    var chargeable_amount: String? = null

    /**
     * count and unit are private, reachable from Kotlin only through the explicit getters and
     * setters below; Gson sets them by reflection either way.
     */
    @SerializedName("count")
    private var count: String? = null

    @SerializedName("service_type")
    var service_type: String? = null

    @SerializedName("total_usage")
    var total_usage: String? = null

    @SerializedName("unit")
    private var unit: String? = null



    fun getCount(): String? {
        return count
    }

    /**
     * These setters accept only non-null Strings, so neither count nor unit can be reset to null
     * through them.
     */
    fun setCount(count: String) {
        this.count = count
    }





    fun getUnit(): String? {
        return unit
    }

    fun setUnit(unit: String) {
        this.unit = unit
    }


    /**
     * Field order must match the Parcel constructor exactly, since strings in a Parcel carry no
     * names.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(chargeable_amount)
        parcel.writeString(count)
        parcel.writeString(service_type)
        parcel.writeString(total_usage)
        parcel.writeString(unit)
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(parcel: Parcel) : this() {
        chargeable_amount = parcel.readString()
        count = parcel.readString()
        service_type = parcel.readString()
        total_usage = parcel.readString()
        unit = parcel.readString()
    }

    companion object CREATOR : Parcelable.Creator<UsageSummaryRecords> {
        override fun createFromParcel(parcel: Parcel): UsageSummaryRecords {
            return UsageSummaryRecords(parcel)
        }

        override fun newArray(size: Int): Array<UsageSummaryRecords?> {
            return arrayOfNulls(size)
        }
    }

}
