/*
 * Holds one title and value string pair, filled by Gson from the JSON keys title and value, and
 * carries it between Android components as a Parcelable. Gson fills the private fields through the
 * no-argument constructor, while the Parcel constructor and writeToParcel mirror each other field
 * for field.
 */
package com.es.b2bbakcell.models.gsonmodels.pakcagesplanmodels

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class SubTitleAndValue() : Parcelable {

    @SerializedName("title")
    private var title: String? = null
    @SerializedName("value")
    private var value: String? = null

    fun getTitle(): String? {
        return title
    }

    fun getValue(): String? {
        return value
    }

    fun setTitle(title: String) {
        this.title = title
    }

    fun setValue(value: String) {
        this.value = value
    }

    /**
     * Reads in the same order that writeToParcel writes, and a null string written there comes
     * back as null.
     */
    constructor(parcel: Parcel) : this() {
        title = parcel.readString()
        value = parcel.readString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SubTitleAndValue> {
        override fun createFromParcel(parcel: Parcel): SubTitleAndValue {
            return SubTitleAndValue(parcel)
        }

        override fun newArray(size: Int): Array<SubTitleAndValue?> {
            return arrayOfNulls(size)
        }
    }

}
