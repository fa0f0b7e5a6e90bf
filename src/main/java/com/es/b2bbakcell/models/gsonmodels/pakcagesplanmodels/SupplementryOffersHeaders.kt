/*
 * Carries the header of one supplementary offer: identifiers, level, renew flag, sticker colour
 * and label, name, price, validity texts, type, filter, an optional offer group and a list of
 * header attributes. Gson fills these from JSON, and the Parcelable form lets the header travel
 * with its offer between Android components. The thirteen strings are written first, then the
 * offer group as a nested Parcelable, then the attribute list. The Parcel constructor reads them
 * back in that same order.
 */
package com.es.b2bbakcell.models.gsonmodels.pakcagesplanmodels

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class SupplementryOffersHeaders() : Parcelable {


    @SerializedName("id")
    private var id: String? = null
    /**
     * offeringId, appOfferFilter and offerGroup are public properties. The remaining fields are
     * private behind explicit getters and setters.
     */
    @SerializedName("offeringId")
    var offeringId: String? = null
    @SerializedName("offerLevel")
    private var offerLevel: String? = null
    @SerializedName("btnRenew")
    private var btnRenew: String? = null

    @SerializedName("stickerColorCode")
    private var stickerColorCode: String? = null
    @SerializedName("offerName")
    private var offerName: String? = null
    /**
     * Price is kept as the raw JSON string, so any formatting or arithmetic is left to the caller.
     */
    @SerializedName("price")
    private var price: String? = null


    @SerializedName("stickerLabel")
    private var stickerLabel: String? = null
    @SerializedName("validityTitle")
    private var validityTitle: String? = null
    @SerializedName("validityValue")
    private var validityValue: String? = null
    @SerializedName("validityInformation")
    private var validityInformation: String? = null
    @SerializedName("type")
    private var type: String? = null
    @SerializedName("appOfferFilter")
    var appOfferFilter: String? = null
    @SerializedName("offerGroup")
    var offerGroup: GroupedOfferAttributes? = null
    /**
     * Stays null when the JSON has no attributeList key, while an empty JSON array gives an empty
     * list instead.
     */
    @SerializedName("attributeList")
    private var attributeList: ArrayList<HeaderAttributes>? = null


    /**
     * Returns the stored list itself, so any changes a caller makes to it show up in this header.
     */
    fun getAttributeList(): ArrayList<HeaderAttributes>? {
        return attributeList
    }

    fun getBtnRenew(): String? {
        return btnRenew
    }

    fun getId(): String? {
        return id
    }


    fun getOfferLevel(): String? {
        return offerLevel
    }

    fun getOfferName(): String? {
        return offerName
    }


    fun getPrice(): String? {
        return price
    }

    fun getStickerColorCode(): String? {
        return stickerColorCode
    }

    fun getStickerLabel(): String? {
        return stickerLabel
    }

    fun getType(): String? {
        return type
    }

    fun getValidityInformation(): String? {
        return validityInformation
    }

    fun getValidityTitle(): String? {
        return validityTitle
    }

    fun getValidityValue(): String? {
        return validityValue
    }


    fun setAttributeList(attributeList: ArrayList<HeaderAttributes>) {
        this.attributeList = attributeList
    }

    fun setBtnRenew(btnRenew: String) {
        this.btnRenew = btnRenew
    }

    fun setId(id: String) {
        this.id = id
    }


    fun setOfferLevel(offerLevel: String) {
        this.offerLevel = offerLevel
    }

    fun setOfferName(offerName: String) {
        this.offerName = offerName
    }


    fun setPrice(price: String) {
        this.price = price
    }

    fun setStickerColorCode(stickerColorCode: String) {
        this.stickerColorCode = stickerColorCode
    }

    fun setStickerLabel(stickerLabel: String) {
        this.stickerLabel = stickerLabel
    }

    fun setType(type: String) {
        this.type = type
    }

    fun setValidityInformation(validityInformation: String) {
        this.validityInformation = validityInformation
    }

    fun setValidityTitle(validityTitle: String) {
        this.validityTitle = validityTitle
    }

    fun setValidityValue(validityValue: String) {
        this.validityValue = validityValue
    }

    /**
     * Reads mirror writeToParcel: the thirteen strings in field order, then offerGroup, then
     * attributeList. Parcels hold only values and not keys, so a string read out of place would
     * silently land in the wrong field.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        offeringId = parcel.readString()
        offerLevel = parcel.readString()
        btnRenew = parcel.readString()
        stickerColorCode = parcel.readString()
        offerName = parcel.readString()
        price = parcel.readString()
        stickerLabel = parcel.readString()
        validityTitle = parcel.readString()
        validityValue = parcel.readString()
        validityInformation = parcel.readString()
        type = parcel.readString()
        appOfferFilter = parcel.readString()
        // Passing the group class's loader lets the class name stored by writeParcelable be
        // resolved, and a null group reads back as null.
        offerGroup = parcel.readParcelable(GroupedOfferAttributes::class.java.classLoader)
        // Rebuilds each element through HeaderAttributes.CREATOR. A list written as null comes
        // back as null, and an empty list comes back as an empty list.
        attributeList = parcel.createTypedArrayList(HeaderAttributes.CREATOR)

    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(offeringId)
        dest.writeString(offerLevel)
        dest.writeString(btnRenew)
        dest.writeString(stickerColorCode)
        dest.writeString(offerName)
        dest.writeString(price)
        dest.writeString(stickerLabel)
        dest.writeString(validityTitle)
        dest.writeString(validityValue)
        dest.writeString(validityInformation)
        dest.writeString(type)
        dest.writeString(appOfferFilter)
        dest.writeParcelable(offerGroup, flags)
        // writeTypedList writes the size and then each element, marking null elements, so it pairs
        // with createTypedArrayList in the constructor. A null list is written as a size of -1.
        dest.writeTypedList(attributeList)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SupplementryOffersHeaders> {
        override fun createFromParcel(parcel: Parcel): SupplementryOffersHeaders {
            return SupplementryOffersHeaders(parcel)
        }

        override fun newArray(size: Int): Array<SupplementryOffersHeaders?> {
            return arrayOfNulls(size)
        }
    }
}
