/*
 * Holds a validity block with a title and its value, a subtitle and its value, and a description,
 * all filled by Gson from JSON keys of the same names. Getters and setters give plain access, and
 * because setters take only non-null strings, a null field can come only from JSON or a parcel.
 * The class is Parcelable: it writes its five strings in one fixed order that its Parcel
 * constructor reads back, so it can be passed through Intents or Bundles.
 */
package com.es.b2bbakcell.models.gsonmodels.pakcagesplanmodels

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class FreeResourceValidity() : Parcelable {

    @SerializedName("title")
    private var title: String? = null

    @SerializedName("titleValue")
    private var titleValue: String? = null

    @SerializedName("subTitle")
    private var subTitle: String? = null

    @SerializedName("subTitleValue")
    private var subTitleValue: String? = null

    @SerializedName("description")
    private var description: String? = null

    fun getDescription(): String? {
        return description
    }

    fun getSubTitle(): String? {
        return subTitle
    }

    fun getSubTitleValue(): String? {
        return subTitleValue
    }

    fun getTitle(): String? {
        return title
    }

    fun getTitleValue(): String? {
        return titleValue
    }

    fun setDescription(description: String) {
        this.description = description
    }

    fun setSubTitle(subTitle: String) {
        this.subTitle = subTitle
    }

    fun setSubTitleValue(subTitleValue: String) {
        this.subTitleValue = subTitleValue
    }

    fun setTitle(title: String) {
        this.title = title
    }

    fun setTitleValue(titleValue: String) {
        this.titleValue = titleValue
    }


    /**
     * Reads title, titleValue, subTitle, subTitleValue, description, matching writeToParcel; a new
     * field must go at the same position in both.
     */
    constructor(parcel: Parcel) : this() {

        title = parcel.readString()
        titleValue = parcel.readString()
        subTitle = parcel.readString()
        subTitleValue = parcel.readString()
        description = parcel.readString()


    }

    override fun writeToParcel(dest: Parcel, flags: Int) {

        dest.writeString(title)
        dest.writeString(titleValue)
        dest.writeString(subTitle)
        dest.writeString(subTitleValue)
        dest.writeString(description)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FreeResourceValidity> {
        override fun createFromParcel(parcel: Parcel): FreeResourceValidity {
            return FreeResourceValidity(parcel)
        }

        override fun newArray(size: Int): Array<FreeResourceValidity?> {
            return arrayOfNulls(size)
        }
    }
}
