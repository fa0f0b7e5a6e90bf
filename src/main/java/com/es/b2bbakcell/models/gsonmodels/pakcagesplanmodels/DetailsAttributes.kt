/*
 * Holds one title, value and unit triple that Gson fills from JSON and the app reads through
 * getters. Parceling writes title, value, unit in that order and the Parcel constructor reads them
 * in the same order; a mismatch would shift values into the wrong fields.
 */
package com.es.b2bbakcell.models.gsonmodels.pakcagesplanmodels

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class DetailsAttributes() : Parcelable {

    @SerializedName("title")
    private var title: String? = null

    @SerializedName("value")
    private var value: String? = null

    @SerializedName("unit")
    private var unit: String? = null

    fun getTitle(): String? {
        return title
    }

    fun getUnit(): String? {
        return unit
    }

    fun getValue(): String? {
        return value
    }

    fun setTitle(title: String) {
        this.title = title
    }

    fun setUnit(unit: String) {
        this.unit = unit
    }

    fun setValue(value: String) {
        this.value = value
    }


    constructor(parcel: Parcel) : this() {

        title = parcel.readString()
        value = parcel.readString()
        unit = parcel.readString()


    }

    /**
     * This order sets the parcel layout; the Parcel constructor above reads the three fields back
     * in exactly this sequence.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {

        dest.writeString(title)
        dest.writeString(value)
        dest.writeString(unit)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DetailsAttributes> {
        override fun createFromParcel(parcel: Parcel): DetailsAttributes {
            return DetailsAttributes(parcel)
        }

        override fun newArray(size: Int): Array<DetailsAttributes?> {
            return arrayOfNulls(size)
        }
    }
}
