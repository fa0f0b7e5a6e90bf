/*
 * Holds one attribute entry as desc, iconName, title, value and unit, each a nullable string that
 * Gson fills from the key in its @SerializedName. HeaderMain keeps a list of these and parcels
 * them with writeTypedList. Round trips go through writeToParcel and the Parcel constructor, which
 * must list the five fields in the same order. CREATOR supplies both the single-object factory and
 * typed arrays.
 */
package com.es.b2bbakcell.models.gsonmodels.subscriptionmodels

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class OfferAction() : Parcelable {
    @SerializedName("desc")
    private var desc: String? = null

    @SerializedName("iconName")
    private var iconName: String? = null

    @SerializedName("title")
    private var title: String? = null

    @SerializedName("value")
    private var value: String? = null

    @SerializedName("unit")
    private var unit: String? = null

    /**
     * Reached through CREATOR.createFromParcel, which HeaderMain's createTypedArrayList calls once
     * per list element. Each call consumes exactly five strings, so an extra or missing read here
     * would corrupt every element that follows.
     */
    constructor(parcel: Parcel) : this() {
        desc = parcel.readString()
        iconName = parcel.readString()
        title = parcel.readString()
        value = parcel.readString()
        unit = parcel.readString()
    }

    fun getDesc(): String? {
        return desc
    }

    fun setDesc(desc: String) {
        this.desc = desc
    }

    fun getIconName(): String? {
        return iconName
    }

    fun setIconName(iconName: String) {
        this.iconName = iconName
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
        dest.writeString(desc)
        dest.writeString(iconName)
        dest.writeString(title)
        dest.writeString(value)
        dest.writeString(unit)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OfferAction> {
        override fun createFromParcel(parcel: Parcel): OfferAction {
            return OfferAction(parcel)
        }

        override fun newArray(size: Int): Array<OfferAction?> {
            return arrayOfNulls(size)
        }
    }
}
