/*
 * Holds one usage history record that Gson fills from the JSON keys named in @SerializedName, and
 * that moves between Android components as a Parcelable. Gson sets the fields directly, while
 * writeToParcel and the Parcel constructor copy all eleven string fields in one fixed order, so
 * the two must be kept in step. The CREATOR companion rebuilds instances from a Parcel and is also
 * what UsageHistoryDetailsMain passes to createTypedArrayList.
 */
package com.es.b2bbakcell.models.gsonmodels.usagehistorymodels

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class UsageHistoryDetails() : Parcelable {


    @SerializedName("destination")
    var destination: String? = null

    @SerializedName("endDateTime")
    var endDateTime: String? = null

    @SerializedName("number")
    var number: String? = null

    @SerializedName("period")
    var period: String? = null

    @SerializedName("service")
    var service: String? = null

    /**
     * Private, so Kotlin code reaches it only through getStartDateTime and setStartDateTime below;
     * Gson still writes it by reflection.
     */
    @SerializedName("startDateTime")
    private var startDateTime: String? = null

    @SerializedName("type")
    var type: String? = null

    @SerializedName("usage")
    var usage: String? = null

    @SerializedName("chargedAmount")
    var chargedAmount: String? = null

    @SerializedName("unit")
    private var unit: String? = null

    @SerializedName("zone")
    var zone: String? = null











    fun getStartDateTime(): String? {
        return startDateTime
    }

    /**
     * Takes a non-null String, so this setter can change the value but never clear it back to
     * null.
     */
    fun setStartDateTime(startDateTime: String) {
        this.startDateTime = startDateTime
    }







    fun getUnit(): String? {
        return unit
    }

    fun setUnit(unit: String) {
        this.unit = unit
    }



    /**
     * Write order here is the read order in the Parcel constructor; adding a field to one side but
     * not at the same position on the other shifts every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(destination)
        parcel.writeString(endDateTime)
        parcel.writeString(number)
        parcel.writeString(period)
        parcel.writeString(service)
        parcel.writeString(startDateTime)
        parcel.writeString(type)
        parcel.writeString(usage)
        parcel.writeString(chargedAmount)
        parcel.writeString(unit)
        parcel.writeString(zone)
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(parcel: Parcel) : this() {
        destination = parcel.readString()
        endDateTime = parcel.readString()
        number = parcel.readString()
        period = parcel.readString()
        service = parcel.readString()
        startDateTime = parcel.readString()
        type = parcel.readString()
        usage = parcel.readString()
        chargedAmount = parcel.readString()
        unit = parcel.readString()
        zone = parcel.readString()
    }

    companion object CREATOR : Parcelable.Creator<UsageHistoryDetails> {
        override fun createFromParcel(parcel: Parcel): UsageHistoryDetails {
            return UsageHistoryDetails(parcel)
        }

        override fun newArray(size: Int): Array<UsageHistoryDetails?> {
            return arrayOfNulls(size)
        }
    }


}
