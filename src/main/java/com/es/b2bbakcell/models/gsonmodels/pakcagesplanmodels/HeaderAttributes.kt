/*
 * Holds header data from JSON: a title, value, unit, description and iconMap, plus separate label
 * and value pairs for onnet and offnet amounts. Gson fills the private fields through their
 * SerializedName keys, and the rest of the app reads them through getters; setters accept only
 * non-null strings. Parceling writes the nine strings in a fixed order, and the Parcel constructor
 * reads them back in that same order, which is the only thing that ties the two together.
 */
package com.es.b2bbakcell.models.gsonmodels.pakcagesplanmodels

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

    /**
     * The onnet and offnet fields come in label and value pairs, each with its own getters; any of
     * them stays null if the JSON omits it.
     */
    @SerializedName("onnetLabel")
    private var onnetLabel: String? = null

    @SerializedName("onnetValue")
    private var onnetValue: String? = null

    @SerializedName("offnetLabel")
    private var offnetLabel: String? = null

    @SerializedName("offnetValue")
    private var offnetValue: String? = null

    fun getDescription(): String? {
        return description
    }

    fun getIconMap(): String? {
        return iconMap
    }

    fun getOffnetLabel(): String? {
        return offnetLabel
    }

    fun getOffnetValue(): String? {
        return offnetValue
    }

    fun getOnnetLabel(): String? {
        return onnetLabel
    }

    fun getOnnetValue(): String? {
        return onnetValue
    }

    fun getTitle(): String? {
        return title
    }

    fun getUnit(): String? {
        return unit
    }

    fun getValue(): String? {
        return value
    }

    fun setDescription(description: String) {
        this.description = description
    }

    fun setIconMap(iconMap: String) {
        this.iconMap = iconMap
    }

    fun setOffnetLabel(offnetLabel: String) {
        this.offnetLabel = offnetLabel
    }

    fun setOffnetValue(offnetValue: String) {
        this.offnetValue = offnetValue
    }

    fun setOnnetLabel(onnetLabel: String) {
        this.onnetLabel = onnetLabel
    }

    fun setOnnetValue(onnetValue: String) {
        this.onnetValue = onnetValue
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

    /**
     * Reads the fields in declaration order, which is also the order writeToParcel writes them;
     * nine readString calls consume exactly the nine strings written.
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

    /**
     * Writing a field out of this order, or skipping one, would shift every later value into the
     * wrong field when the parcel is read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {

        dest.writeString(title)
        dest.writeString(value)
        dest.writeString(description)
        dest.writeString(iconMap)
        dest.writeString(unit)
        dest.writeString(onnetLabel)
        dest.writeString(onnetValue)
        dest.writeString(offnetLabel)
        dest.writeString(offnetValue)

    }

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
