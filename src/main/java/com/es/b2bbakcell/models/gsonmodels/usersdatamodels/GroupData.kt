/*
 * Gson model holding the UsersGroupData list read from the usersGroupData key, exposed as
 * Parcelable through its CREATOR companion.
 */
package com.es.b2bbakcell.models.gsonmodels.usersdatamodels

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class GroupData() : Parcelable {
    @SerializedName("usersGroupData")
    var usersGroupData: ArrayList<UsersGroupData>? = null

    constructor(parcel: Parcel) : this() {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this companion by the name CREATOR; createFromParcel delegates to the Parcel
     * constructor.
     */
    companion object CREATOR : Parcelable.Creator<GroupData> {
        override fun createFromParcel(parcel: Parcel): GroupData {
            return GroupData(parcel)
        }

        override fun newArray(size: Int): Array<GroupData?> {
            return arrayOfNulls(size)
        }
    }
}
