/*
 * Carries a title, value and unit string, mapped by Gson from the JSON keys of the same names, and
 * is Parcelable, which lets it travel in a Bundle. Fields missing from the JSON stay null. The
 * setters accept only non-null strings, so after a setter call the matching getter cannot return
 * null.
 */
package com.es.b2bbakcell.models.gsonmodels.subscriptionmodels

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

    /**
     * Reads title, value and unit in the order writeToParcel wrote them; a null string written
     * there comes back as null.
     */
    constructor(parcel: Parcel) : this() {
        title = parcel.readString()
        value = parcel.readString()
        unit = parcel.readString()
    }

    fun getTitle(): String? {
        return title
    }

    fun setTitle(title: String) {
        this.title = title
    }

    fun getValue(): String? {
        return value
    }

    fun setValue(value: String) {
        this.value = value
    }

    fun getUnit(): String? {
        return unit
    }

    fun setUnit(unit: String) {
        this.unit = unit
    }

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
