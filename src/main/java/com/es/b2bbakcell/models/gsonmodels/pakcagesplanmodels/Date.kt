/*
 * Carries a from/to pair of titled values plus a description, which Gson fills from the matching
 * JSON keys and the app reads and writes through getters and setters. It is Parcelable:
 * writeToParcel writes the five strings in one fixed order and the Parcel constructor reads them
 * back in that same order, so a field added to one side must be added at the same position on the
 * other.
 */
package com.es.b2bbakcell.models.gsonmodels.pakcagesplanmodels

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class Date() : Parcelable {

    @SerializedName("fromTitle")
    private var fromTitle: String? = null

    @SerializedName("fromValue")
    private var fromValue: String? = null

    @SerializedName("toTitle")
    private var toTitle: String? = null

    @SerializedName("toValue")
    private var toValue: String? = null

    @SerializedName("description")
    private var description: String? = null

    fun getDescription(): String? {
        return description
    }

    fun getFromTitle(): String? {
        return fromTitle
    }

    fun getFromValue(): String? {
        return fromValue
    }

    fun getToTitle(): String? {
        return toTitle
    }

    fun getToValue(): String? {
        return toValue
    }

    /**
     * Setters accept only non-null Strings, so a field can become null again only through Gson or
     * parcel reading.
     */
    fun setDescription(description: String) {
        this.description = description
    }

    fun setFromTitle(fromTitle: String) {
        this.fromTitle = fromTitle
    }

    fun setFromValue(fromValue: String) {
        this.fromValue = fromValue
    }

    fun setToTitle(toTitle: String) {
        this.toTitle = toTitle
    }

    fun setToValue(toValue: String) {
        this.toValue = toValue
    }


    /**
     * Fields come back as fromTitle, fromValue, toTitle, toValue, description; a null that was
     * written comes back as null.
     */
    constructor(parcel: Parcel) : this() {

        fromTitle = parcel.readString()
        fromValue = parcel.readString()
        toTitle = parcel.readString()
        toValue = parcel.readString()
        description = parcel.readString()

    }

    override fun writeToParcel(dest: Parcel, flags: Int) {

        dest.writeString(fromTitle)
        dest.writeString(fromValue)
        dest.writeString(toTitle)
        dest.writeString(toValue)
        dest.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Date> {
        override fun createFromParcel(parcel: Parcel): Date {
            return Date(parcel)
        }

        override fun newArray(size: Int): Array<Date?> {
            return arrayOfNulls(size)
        }
    }

}
