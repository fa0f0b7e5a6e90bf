/*
 * Carries one operation history entry, filled by Gson from JSON keys and passed between Android
 * components through a Parcel. All eight fields are nullable strings, and the Parcel constructor
 * reads them back in the same order writeToParcel writes them, so the two lists must change
 * together.
 */
package com.es.b2bbakcell.models.gsonmodels.operationhistorymodels

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class OperationHistoryRecord : Parcelable {
    @SerializedName("amount")
    var amount: String? = null

    @SerializedName("clarification")
    var clarification: String? = null

    @SerializedName("date")
    var date: String? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("endingBalance")
    var endingBalance: String? = null

    /**
     * This field is private and reached only through getPrimaryIdentity and setPrimaryIdentity,
     * though Gson still sets it by reflection.
     */
    @SerializedName("primaryIdentity")
    private var primaryIdentity: String? = null

    @SerializedName("transactionType")
    var transactionType: String? = null

    /**
     * Like primaryIdentity this field is private, getCurrency and getCurrencya both return it, and
     * both setters write it.
     */
    @SerializedName("currency")
    private var currency: String? = null


    constructor() {}
    /**
     * Parcel strings carry no field names, so this read order is the only link to writeToParcel,
     * and swapping two lines would silently shift values between fields.
     */
    constructor(`in`: Parcel) {
        amount = `in`.readString()
        clarification = `in`.readString()
        date = `in`.readString()
        description = `in`.readString()
        endingBalance = `in`.readString()
        primaryIdentity = `in`.readString()
        transactionType = `in`.readString()
        currency = `in`.readString()
    }



    fun getCurrency(): String? {
        return currency
    }

    fun getCurrencya(): String? {
        return currency
    }




    fun getPrimaryIdentity(): String? {
        return primaryIdentity
    }




    fun setCurrency(currency: String?) {
        this.currency = currency
    }

    /**
     * This setter takes a non-null String, unlike setCurrency, though the field itself stays
     * nullable.
     */
    fun setCurrencya(currency: String) {
        this.currency = currency
    }




    fun setPrimaryIdentity(primaryIdentity: String) {
        this.primaryIdentity = primaryIdentity
    }


    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(amount)
        dest.writeString(clarification)
        dest.writeString(date)
        dest.writeString(description)
        dest.writeString(endingBalance)
        dest.writeString(primaryIdentity)
        dest.writeString(transactionType)
      dest.writeString(currency)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OperationHistoryRecord> {
        override fun createFromParcel(parcel: Parcel): OperationHistoryRecord {
            return OperationHistoryRecord(parcel)
        }

        override fun newArray(size: Int): Array<OperationHistoryRecord?> {
            return arrayOfNulls(size)
        }
    }
}
