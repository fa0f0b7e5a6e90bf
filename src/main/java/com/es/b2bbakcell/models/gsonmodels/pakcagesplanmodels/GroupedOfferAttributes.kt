/*
 * Holds a named group and its value from JSON, with groupName behind a getter and setter and
 * groupValue as a public property. Both strings are parceled as groupName then groupValue, and the
 * Parcel constructor reads them in that order.
 */
package com.es.b2bbakcell.models.gsonmodels.pakcagesplanmodels

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class GroupedOfferAttributes() : Parcelable {

    @SerializedName("groupName")
    private var groupName: String? = null

    /**
     * Public through Kotlin's generated accessors, unlike groupName, and stays null when the JSON
     * lacks the key.
     */
    @SerializedName("groupValue")
    var groupValue: String? = null

    fun getGroupName(): String? {
        return groupName
    }


    fun setGroupName(groupName: String) {
        this.groupName = groupName
    }



    constructor(parcel: Parcel) : this() {

        groupName = parcel.readString()
        groupValue = parcel.readString()


    }

    override fun writeToParcel(dest: Parcel, flags: Int) {

        dest.writeString(groupName)
        dest.writeString(groupValue)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GroupedOfferAttributes> {
        override fun createFromParcel(parcel: Parcel): GroupedOfferAttributes {
            return GroupedOfferAttributes(parcel)
        }

        override fun newArray(size: Int): Array<GroupedOfferAttributes?> {
            return arrayOfNulls(size)
        }
    }
}
