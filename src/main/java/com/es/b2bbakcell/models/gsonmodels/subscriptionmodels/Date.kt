/*
 * Holds a from/to pair of title and value strings plus a description. Gson fills them from the
 * JSON keys named in each @SerializedName, and the object passes between Android components as a
 * Parcelable. Gson builds it through the no-argument primary constructor, so any key absent from
 * the JSON leaves its field null. Parcelling writes the five strings in writeToParcel, and the
 * Parcel constructor reads them back in that same order.
 */
package com.es.b2bbakcell.models.gsonmodels.subscriptionmodels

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

    /**
     * Reads must follow writeToParcel's order exactly, because a Parcel holds no field names.
     * Skipping fromValue here would put the fromValue string into toTitle and shift every later
     * field by one.
     */
    constructor(parcel: Parcel) : this() {
        fromTitle = parcel.readString()
        fromValue = parcel.readString()
        toTitle = parcel.readString()
        toValue = parcel.readString()
        description = parcel.readString()
    }

    fun getFromTitle(): String? {
        return fromTitle
    }

    fun setFromTitle(fromTitle: String) {
        this.fromTitle = fromTitle
    }

    fun getFromValue(): String? {
        return fromValue
    }

    fun setFromValue(fromValue: String) {
        this.fromValue = fromValue
    }

    fun getToTitle(): String? {
        return toTitle
    }

    fun setToTitle(toTitle: String) {
        this.toTitle = toTitle
    }

    fun getToValue(): String? {
        return toValue
    }

    fun setToValue(toValue: String) {
        this.toValue = toValue
    }

    fun getDescription(): String? {
        return description
    }

    fun setDescription(description: String) {
        this.description = description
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
