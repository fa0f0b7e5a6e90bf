/*
 * Holds a title and a subtitle, each with its value, plus a description, all as nullable strings
 * that Gson fills from the keys named in @SerializedName. Instances cross component boundaries as
 * Parcelables. writeToParcel emits the five strings, and the Parcel constructor restores them in
 * the same sequence. The CREATOR companion gives Android the factory it looks up by that name.
 */
package com.es.b2bbakcell.models.gsonmodels.subscriptionmodels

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

    /**
     * The sequence here must stay title, titleValue, subTitle, subTitleValue, description. A new
     * field has to be added at the same position in both this constructor and writeToParcel.
     */
    constructor(parcel: Parcel) : this() {
        title = parcel.readString()
        titleValue = parcel.readString()
        subTitle = parcel.readString()
        subTitleValue = parcel.readString()
        description = parcel.readString()
    }

    fun getTitle(): String? {
        return title
    }

    fun setTitle(title: String) {
        this.title = title
    }

    fun getTitleValue(): String? {
        return titleValue
    }

    fun setTitleValue(titleValue: String) {
        this.titleValue = titleValue
    }

    fun getSubTitle(): String? {
        return subTitle
    }

    fun setSubTitle(subTitle: String) {
        this.subTitle = subTitle
    }

    fun getSubTitleValue(): String? {
        return subTitleValue
    }

    fun setSubTitleValue(subTitleValue: String) {
        this.subTitleValue = subTitleValue
    }

    fun getDescription(): String? {
        return description
    }

    fun setDescription(description: String) {
        this.description = description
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

        /**
         * Returns an array of the requested size with every slot null; the unparcelling code fills
         * the slots afterwards.
         */
        override fun newArray(size: Int): Array<FreeResourceValidity?> {
            return arrayOfNulls(size)
        }
    }
}
