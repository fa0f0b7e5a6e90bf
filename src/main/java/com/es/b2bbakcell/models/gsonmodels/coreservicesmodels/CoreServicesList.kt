/*
 * Describes one core service entry that Gson builds from JSON and that can also travel through an
 * Android Parcel. Every property is a nullable String. The parcel constructor reads the fields
 * back in exactly the order writeToParcel wrote them. CREATOR is the hook Android calls to rebuild
 * instances and typed arrays.
 */
package com.es.b2bbakcell.models.gsonmodels.coreservicesmodels

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * The empty primary constructor gives Gson a no-argument way to create instances. The parcel
 * constructor delegates to it, so every field starts null before it is read.
 */
class CoreServicesList() : Parcelable {
    @SerializedName("validityLabel")
    var validityLabel: String? = null

    @SerializedName("desc")
    var desc: String? = null

    @SerializedName("status")
    var status: String? = null

    @SerializedName("sortOrder")
    var sortOrder: String? = null

    @SerializedName("categoryId")
    var categoryId: String? = null

    @SerializedName("renewable")
    var renewable: String? = null

    @SerializedName("id")
    var id: String? = null

    @SerializedName("progressDateLabel")
    var progressDateLabel: String? = null

    @SerializedName("offeringId")
    var offeringId: String? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("price")
    var price: String? = null

    @SerializedName("forwardNumber")
    var forwardNumber: String? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("validity")
    var validity: String? = null

    @SerializedName("expireDate")
    var expireDate: String? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("progressTitle")
    var progressTitle: String? = null

    @SerializedName("freeFor")
    var freeFor: String? = null

    @SerializedName("effectiveDate")
    var effectiveDate: String? = null

    @SerializedName("visibleFor")
    var visibleFor: String? = null

    @SerializedName("storeId")
    var storeId: String? = null

    /**
     * Reads the 21 fields in the same sequence writeToParcel writes them. Parcels carry no field
     * names, so adding, removing or reordering a property must be done in both methods, or values
     * land in the wrong fields.
     */
    constructor(parcel: Parcel) : this() {
        validityLabel = parcel.readString()
        desc = parcel.readString()
        status = parcel.readString()
        sortOrder = parcel.readString()
        categoryId = parcel.readString()
        renewable = parcel.readString()
        id = parcel.readString()
        progressDateLabel = parcel.readString()
        offeringId = parcel.readString()
        title = parcel.readString()
        price = parcel.readString()
        forwardNumber = parcel.readString()
        description = parcel.readString()
        validity = parcel.readString()
        expireDate = parcel.readString()
        name = parcel.readString()
        progressTitle = parcel.readString()
        freeFor = parcel.readString()
        effectiveDate = parcel.readString()
        visibleFor = parcel.readString()
        storeId = parcel.readString()
    }

    /**
     * Writes each property as a string, including null ones, since writeString accepts null and
     * readString hands it back. The flags argument is not used.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(validityLabel)
        parcel.writeString(desc)
        parcel.writeString(status)
        parcel.writeString(sortOrder)
        parcel.writeString(categoryId)
        parcel.writeString(renewable)
        parcel.writeString(id)
        parcel.writeString(progressDateLabel)
        parcel.writeString(offeringId)
        parcel.writeString(title)
        parcel.writeString(price)
        parcel.writeString(forwardNumber)
        parcel.writeString(description)
        parcel.writeString(validity)
        parcel.writeString(expireDate)
        parcel.writeString(name)
        parcel.writeString(progressTitle)
        parcel.writeString(freeFor)
        parcel.writeString(effectiveDate)
        parcel.writeString(visibleFor)
        parcel.writeString(storeId)
    }

    /**
     * Returns 0 because the object holds only strings and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Parcelable machinery can find it as a static field when unparceling.
     */
    companion object CREATOR : Parcelable.Creator<CoreServicesList> {
        override fun createFromParcel(parcel: Parcel): CoreServicesList {
            return CoreServicesList(parcel)
        }

        /**
         * Returns an array of nulls of the requested size for the caller to fill.
         */
        override fun newArray(size: Int): Array<CoreServicesList?> {
            return arrayOfNulls(size)
        }
    }

}
