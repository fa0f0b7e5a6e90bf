/*
 * Holds one store's fields, filled by Gson through the serialized names, and carries them between
 * Android components as a Parcelable. writeToParcel flattens the fields, and CREATOR rebuilds an
 * instance through the Parcel constructor.
 */
package com.es.b2bbakcell.models.gsonmodels.storelocatormodels

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class StoreLocator() : Parcelable {

    @SerializedName("store_namea")
    var store_namea: String? = null
        private set

    @SerializedName("addressa")
    var addressa: String? = null
        private set

    @SerializedName("latitudea")
    var latitudea: String? = null
        private set

    @SerializedName("longitudea")
    var longitudea: String? = null
        private set

    @SerializedName("citya")
    var citya: String? = null

    @SerializedName("typea")
    var typea: String? = null

    @SerializedName("contactNumbersa")
    var contactNumbersa: ArrayList<String>? = null

    @SerializedName("timingsa")
    var timingsa: ArrayList<Timings>? = null

    /**
     * These four setters take non-null strings and are the only writers of their properties from
     * outside the class, so outside callers cannot set them to null. Gson and the Parcel
     * constructor still can.
     */
    fun setStore_namea(store_namea: String) {
        this.store_namea = store_namea
    }

    fun setAddressa(addressa: String) {
        this.addressa = addressa
    }

    fun setLatitudea(latitudea: String) {
        this.latitudea = latitudea
    }

    fun setLongitudea(longitudea: String) {
        this.longitudea = longitudea
    }

    // Read back in the order writeToParcel writes.
    constructor(parcel: Parcel) : this() {
        store_namea = parcel.readString()
        addressa = parcel.readString()
        latitudea = parcel.readString()
        longitudea = parcel.readString()
        citya = parcel.readString()
        typea = parcel.readString()
        // A list written as null reads back as null, so absent contact numbers and timings survive
        // a round trip.
        contactNumbersa = parcel.createStringArrayList()
        timingsa = parcel.createTypedArrayList(Timings.CREATOR)
    }

    /**
     * A new field must be written here and read at the same position in the Parcel constructor;
     * any mismatch shifts every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(store_namea)
        parcel.writeString(addressa)
        parcel.writeString(latitudea)
        parcel.writeString(longitudea)
        parcel.writeString(citya)
        parcel.writeString(typea)
        parcel.writeStringList(contactNumbersa)
        parcel.writeTypedList(timingsa)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives StoreLocator the static CREATOR field the Parcelable
     * framework looks up.
     */
    companion object CREATOR : Parcelable.Creator<StoreLocator> {
        override fun createFromParcel(parcel: Parcel): StoreLocator {
            return StoreLocator(parcel)
        }

        override fun newArray(size: Int): Array<StoreLocator?> {
            return arrayOfNulls(size)
        }
    }
}
