/*
 * Holds the title, value, icon name and description strings of one entry, filled by Gson from the
 * matching JSON keys and passed between Android components as a Parcelable. Reading from a Parcel
 * and writing to one must walk the four fields in the same order: title, value, iconName,
 * description.
 */
package com.es.b2bbakcell.models.gsonmodels.pakcagesplanmodels

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class SubTitleAndValueText() : Parcelable {

    @SerializedName("title")
    private var title: String? = null
    @SerializedName("value")
    private var value: String? = null
    @SerializedName("iconName")
    private var iconName: String? = null



    @SerializedName("description")
    private var description: String? = null

    fun getDescription(): String? {
        return description
    }

    fun getIconName(): String? {
        return iconName
    }

    fun getTitle(): String? {
        return title
    }

    fun getValue(): String? {
        return value
    }

    /**
     * Setters take non-null strings, but the fields stay nullable because Gson leaves a field null
     * when its key is absent from the JSON.
     */
    fun setDescription(description: String) {
        this.description = description
    }

    fun setIconName(iconName: String) {
        this.iconName = iconName
    }

    fun setTitle(title: String) {
        this.title = title
    }

    fun setValue(value: String) {
        this.value = value
    }

    /**
     * Parcel strings carry no key, so swapping two reads here without swapping the matching writes
     * would, for example, put the icon name into value.
     */
    constructor(parcel: Parcel) : this() {
        title = parcel.readString()
        value = parcel.readString()
        iconName = parcel.readString()
        description = parcel.readString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(value)
        dest.writeString(iconName)
        dest.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SubTitleAndValueText> {
        override fun createFromParcel(parcel: Parcel): SubTitleAndValueText {
            return SubTitleAndValueText(parcel)
        }

        override fun newArray(size: Int): Array<SubTitleAndValueText?> {
            return arrayOfNulls(size)
        }
    }

}
