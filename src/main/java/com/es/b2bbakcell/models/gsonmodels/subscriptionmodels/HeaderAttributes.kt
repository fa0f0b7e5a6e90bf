/*
 * Describes one header entry as nine nullable strings: a title, value, description, an iconMap
 * string, a unit, and on-net and off-net label/value pairs. Gson maps each from the JSON key in
 * its @SerializedName. The class is Parcelable: writeToParcel serialises all nine strings, the
 * Parcel constructor reads them back in the same order, and CREATOR rebuilds single objects and
 * sizes arrays. No getter transforms its field, and anything absent from the JSON stays null until
 * a setter assigns a non-null string.
 */
package com.es.b2bbakcell.models.gsonmodels.subscriptionmodels

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class HeaderAttributes() : Parcelable {
    @SerializedName("title")
    private var title: String? = null

    @SerializedName("value")
    private var value: String? = null

    @SerializedName("description")
    private var description: String? = null

    @SerializedName("iconMap")
    private var iconMap: String? = null

    @SerializedName("unit")
    private var unit: String? = null

    @SerializedName("onnetLabel")
    private var onnetLabel: String? = null

    @SerializedName("onnetValue")
    private var onnetValue: String? = null

    @SerializedName("offnetLabel")
    private var offnetLabel: String? = null

    @SerializedName("offnetValue")
    private var offnetValue: String? = null

    /**
     * With nine fields of the same type, a misordered read compiles and runs without error. For
     * example, swapping onnetLabel and onnetValue here would show the label text as the value
     * after unparcelling, so keep this list aligned with writeToParcel.
     */
    constructor(parcel: Parcel) : this() {
        title = parcel.readString()
        value = parcel.readString()
        description = parcel.readString()
        iconMap = parcel.readString()
        unit = parcel.readString()
        onnetLabel = parcel.readString()
        onnetValue = parcel.readString()
        offnetLabel = parcel.readString()
        offnetValue = parcel.readString()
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

    fun getDescription(): String? {
        return description
    }

    fun setDescription(description: String) {
        this.description = description
    }

    fun getIconMap(): String? {
        return iconMap
    }

    fun setIconMap(iconMap: String) {
        this.iconMap = iconMap
    }

    fun getUnit(): String? {
        return unit
    }

    fun setUnit(unit: String) {
        this.unit = unit
    }

    fun getOnnetLabel(): String? {
        return onnetLabel
    }

    fun setOnnetLabel(onnetLabel: String) {
        this.onnetLabel = onnetLabel
    }

    fun getOnnetValue(): String? {
        return onnetValue
    }

    fun setOnnetValue(onnetValue: String) {
        this.onnetValue = onnetValue
    }

    fun getOffnetLabel(): String? {
        return offnetLabel
    }

    fun setOffnetLabel(offnetLabel: String) {
        this.offnetLabel = offnetLabel
    }

    fun getOffnetValue(): String? {
        return offnetValue
    }

    fun setOffnetValue(offnetValue: String) {
        this.offnetValue = offnetValue
    }

    /**
     * parcel is the destination Parcel. writeString stores a null field as a null marker, so unset
     * fields need no check before writing.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(value)
        parcel.writeString(description)
        parcel.writeString(iconMap)
        parcel.writeString(unit)
        parcel.writeString(onnetLabel)
        parcel.writeString(onnetValue)
        parcel.writeString(offnetLabel)
        parcel.writeString(offnetValue)
    }

    /**
     * Zero means the parcelled data holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HeaderAttributes> {
        override fun createFromParcel(parcel: Parcel): HeaderAttributes {
            return HeaderAttributes(parcel)
        }

        override fun newArray(size: Int): Array<HeaderAttributes?> {
            return arrayOfNulls(size)
        }
    }
}
