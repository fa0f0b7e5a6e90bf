/*
 * Models one offer's header as strings (currency, id, name, price, status, type, level, button and
 * free-resource values), plus a nested OfferGroup and lists of OfferUsage and OfferAction items,
 * all mapped by Gson. Parcelling recurses into the nested objects. writeToParcel writes the
 * strings directly, the group with writeParcelable and both lists with writeTypedList, and the
 * Parcel constructor reads each back in the same order. Because of this, the nested types must be
 * Parcelable with a CREATOR. Values such as isFreeResource stay strings and are not parsed here.
 */
package com.es.b2bbakcell.models.gsonmodels.subscriptionmodels

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class HeaderMain() : Parcelable {
    @SerializedName("currency")
    private var currency: String? = null

    @SerializedName("id")
    private var id: String? = null

    /**
     * The JSON key is offerName, but the Kotlin property is name. This property and offeringId are
     * public, so Kotlin generates their accessors instead of the explicit get/set pairs that the
     * private fields use.
     */
    @SerializedName("offerName")
    var name: String? = null

    @SerializedName("price")
    private var price: String? = null

    @SerializedName("status")
    private var status: String? = null

    @SerializedName("type")
    private var type: String? = null

    @SerializedName("offerGroup")
    private var offerGroup: OfferGroup? = null

    /**
     * Null when the JSON has no usage key, which is distinct from an empty list; parcelling keeps
     * that difference.
     */
    @SerializedName("usage")
    private var usage: ArrayList<OfferUsage>? = null

    @SerializedName("offeringId")
    var offeringId: String? = null

    @SerializedName("offerLevel")
    private var offerLevel: String? = null

    @SerializedName("btnDeactivate")
    private var btnDeactivate: String? = null

    @SerializedName("btnRenew")
    private var btnRenew: String? = null

    @SerializedName("isFreeResource")
    private var isFreeResource: String? = null

    @SerializedName("attributeList")
    private var attributeList: ArrayList<OfferAction>? = null

    constructor(parcel: Parcel) : this() {
        currency = parcel.readString()
        id = parcel.readString()
        name = parcel.readString()
        price = parcel.readString()
        status = parcel.readString()
        type = parcel.readString()
        // readParcelable needs a class loader that can load OfferGroup. It reads the class name
        // that writeParcelable stored, and yields null when the group was null.
        offerGroup = parcel.readParcelable(OfferGroup::class.java.classLoader)
        // createTypedArrayList returns null if writeTypedList saw a null list, and an empty list
        // if it saw zero items, so usage has the same nullness after a round trip.
        usage = parcel.createTypedArrayList(OfferUsage.CREATOR)
        offeringId = parcel.readString()
        offerLevel = parcel.readString()
        btnDeactivate = parcel.readString()
        btnRenew = parcel.readString()
        isFreeResource = parcel.readString()
        attributeList = parcel.createTypedArrayList(OfferAction.CREATOR)
    }

    fun getCurrency(): String? {
        return currency
    }

    fun setCurrency(currency: String) {
        this.currency = currency
    }

    fun getId(): String? {
        return id
    }

    fun setId(id: String) {
        this.id = id
    }



    fun getPrice(): String? {
        return price
    }

    fun setPrice(price: String) {
        this.price = price
    }

    fun getStatus(): String? {
        return status
    }

    fun setStatus(status: String) {
        this.status = status
    }

    fun getType(): String? {
        return type
    }

    fun setType(type: String) {
        this.type = type
    }

    fun getOfferGroup(): OfferGroup? {
        return offerGroup
    }

    fun setOfferGroup(offerGroup: OfferGroup) {
        this.offerGroup = offerGroup
    }

    /**
     * Returns the stored list itself, so changes made through it alter this object.
     */
    fun getUsage(): ArrayList<OfferUsage>? {
        return usage
    }

    fun setUsage(usage: ArrayList<OfferUsage>) {
        this.usage = usage
    }



    fun getOfferLevel(): String? {
        return offerLevel
    }

    fun setOfferLevel(offerLevel: String) {
        this.offerLevel = offerLevel
    }

    fun getBtnDeactivate(): String? {
        return btnDeactivate
    }

    fun setBtnDeactivate(btnDeactivate: String) {
        this.btnDeactivate = btnDeactivate
    }

    fun getBtnRenew(): String? {
        return btnRenew
    }

    fun setBtnRenew(btnRenew: String) {
        this.btnRenew = btnRenew
    }

    fun getIsFreeResource(): String? {
        return isFreeResource
    }

    fun setIsFreeResource(isFreeResource: String) {
        this.isFreeResource = isFreeResource
    }

    fun getAttributeList(): ArrayList<OfferAction>? {
        return attributeList
    }

    fun setAttributeList(attributeList: ArrayList<OfferAction>) {
        this.attributeList = attributeList
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(currency)
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(price)
        dest.writeString(status)
        dest.writeString(type)
        // flags is passed on so the nested group is written with the same flags as this object.
        dest.writeParcelable(offerGroup, flags)
        dest.writeTypedList(usage)
        dest.writeString(offeringId)
        dest.writeString(offerLevel)
        dest.writeString(btnDeactivate)
        dest.writeString(btnRenew)
        dest.writeString(isFreeResource)
        dest.writeTypedList(attributeList)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HeaderMain> {
        override fun createFromParcel(parcel: Parcel): HeaderMain {
            return HeaderMain(parcel)
        }

        override fun newArray(size: Int): Array<HeaderMain?> {
            return arrayOfNulls(size)
        }
    }
}
