/*
 * Gson fills these fields from the JSON keys named in the annotations, and the Parcelable code
 * writes the object to a Parcel and rebuilds it from one. The Parcel constructor reads the values
 * in the order writeToParcel writes them: citya, typea, then storesa.
 */
package com.es.b2bbakcell.models.gsonmodels.storelocatormodels

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class StoreLocatorMain() : Parcelable {

    @SerializedName("citya")
    var citya: ArrayList<String> = ArrayList()

    @SerializedName("typea")
    var typea: ArrayList<String> = ArrayList()

    @SerializedName("storesa")
    var storesa: ArrayList<StoreLocator>? = null

    constructor(parcel: Parcel) : this() {
        parcel.readStringList(citya)
        parcel.readStringList(typea)
        // A null storesa is written as null and read back as null; otherwise each StoreLocator is
        // rebuilt by its own CREATOR.
        storesa = parcel.createTypedArrayList(StoreLocator.CREATOR)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(citya)
        parcel.writeStringList(typea)
        parcel.writeTypedList(storesa)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StoreLocatorMain> {
        override fun createFromParcel(parcel: Parcel): StoreLocatorMain {
            return StoreLocatorMain(parcel)
        }

        override fun newArray(size: Int): Array<StoreLocatorMain?> {
            return arrayOfNulls(size)
        }
    }
}
