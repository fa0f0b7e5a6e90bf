/*
 * Collects the optional sections of an offer's details or description block, such as price,
 * rounding, several text layouts, date, time, roaming details and free-resource validity, as Gson
 * maps them from JSON, and parcels them for passing between Android components. Any section
 * missing from the JSON stays null. Callers reach the sections through the getters, or directly
 * through the public roamingDetails. The Parcel constructor and writeToParcel handle all ten
 * fields in one fixed order, each as a nested Parcelable.
 */
package com.es.b2bbakcell.models.gsonmodels.pakcagesplanmodels

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class SupplementryOffersDetailsAndDescription() : Parcelable {

    /**
     * Each section's type is itself Parcelable, which the writeParcelable calls below rely on.
     */
    @SerializedName("price")
    private var price: Price? = null

    @SerializedName("rounding")
    private var rounding: Rounding? = null

    @SerializedName("textWithTitle")
    private var textWithTitle: TextWithTitle? = null

    @SerializedName("textWithOutTitle")
    private var textWithOutTitle: TextWithOutTitle? = null

    @SerializedName("textWithPoints")
    private var textWithPoints: TextWithPoints? = null

    /**
     * The JSON key is titleSubTitleValueAndDesc while the type is TitleSubTitleListAndDesc. The
     * SerializedName ties the key to this field, so renaming the field alone would not break
     * parsing.
     */
    @SerializedName("titleSubTitleValueAndDesc")
    private var titleSubTitleValueAndDesc: TitleSubTitleListAndDesc? = null

    @SerializedName("date")
    private var date: Date? = null

    @SerializedName("time")
    private var time: Time? = null

    /**
     * Unlike the other nine sections, this one is public and has no getter or setter, so Kotlin
     * exposes it as a plain property.
     */
    @SerializedName("roamingDetails")
    var roamingDetails: RoamingDetails? = null

    @SerializedName("freeResourceValidity")
    private var freeResourceValidity: FreeResourceValidity? = null

    fun getDate(): Date? {
        return date
    }

    fun getFreeResourceValidity(): FreeResourceValidity? {
        return freeResourceValidity
    }

    fun getPrice(): Price? {
        return price
    }


    fun getRounding(): Rounding? {
        return rounding
    }

    fun getTextWithOutTitle(): TextWithOutTitle? {
        return textWithOutTitle
    }

    fun getTextWithPoints(): TextWithPoints? {
        return textWithPoints
    }

    fun getTextWithTitle(): TextWithTitle? {
        return textWithTitle
    }

    fun getTime(): Time? {
        return time
    }

    fun getTitleSubTitleValueAndDesc(): TitleSubTitleListAndDesc? {
        return titleSubTitleValueAndDesc
    }

    fun setDate(date: Date) {
        this.date = date
    }

    fun setFreeResourceValidity(freeResourceValidity: FreeResourceValidity) {
        this.freeResourceValidity = freeResourceValidity
    }

    fun setPrice(price: Price) {
        this.price = price
    }


    fun setRounding(rounding: Rounding) {
        this.rounding = rounding
    }

    fun setTextWithOutTitle(textWithOutTitle: TextWithOutTitle) {
        this.textWithOutTitle = textWithOutTitle
    }

    fun setTextWithPoints(textWithPoints: TextWithPoints) {
        this.textWithPoints = textWithPoints
    }

    fun setTextWithTitle(textWithTitle: TextWithTitle) {
        this.textWithTitle = textWithTitle
    }

    fun setTime(time: Time) {
        this.time = time
    }

    fun setTitleSubTitleValueAndDesc(titleSubTitleValueAndDesc: TitleSubTitleListAndDesc) {
        this.titleSubTitleValueAndDesc = titleSubTitleValueAndDesc
    }

    /**
     * Must read in exactly the order writeToParcel writes: price, rounding, the three text forms,
     * the title and subtitle list, date, time, roaming details, then free-resource validity. A new
     * section has to go at the same position in both methods, or every later read would receive
     * the wrong class.
     */
    constructor(parcel: Parcel) : this() {
        price = parcel.readParcelable(Price::class.java.classLoader)
        rounding = parcel.readParcelable(Rounding::class.java.classLoader)
        textWithTitle = parcel.readParcelable(TextWithTitle::class.java.classLoader)
        textWithOutTitle = parcel.readParcelable(TextWithOutTitle::class.java.classLoader)
        textWithPoints = parcel.readParcelable(TextWithPoints::class.java.classLoader)
        titleSubTitleValueAndDesc =
            parcel.readParcelable(TitleSubTitleListAndDesc::class.java.classLoader)
        date = parcel.readParcelable(Date::class.java.classLoader)
        time = parcel.readParcelable(Time::class.java.classLoader)
        roamingDetails = parcel.readParcelable(RoamingDetails::class.java.classLoader)
        freeResourceValidity = parcel.readParcelable(FreeResourceValidity::class.java.classLoader)

    }

    /**
     * Passes flags on to every child so that nested sections see the same write context, such as a
     * return-value write.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(price, flags)
        dest.writeParcelable(rounding, flags)
        dest.writeParcelable(textWithTitle, flags)
        dest.writeParcelable(textWithOutTitle, flags)
        dest.writeParcelable(textWithPoints, flags)
        dest.writeParcelable(titleSubTitleValueAndDesc, flags)
        dest.writeParcelable(date, flags)
        dest.writeParcelable(time, flags)
        dest.writeParcelable(roamingDetails, flags)
        dest.writeParcelable(freeResourceValidity, flags)
    }

    /**
     * Zero declares that the marshalled data contains no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this static CREATOR field when unmarshalling, and newArray returns an array
     * of nulls of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<SupplementryOffersDetailsAndDescription> {
        override fun createFromParcel(parcel: Parcel): SupplementryOffersDetailsAndDescription {
            return SupplementryOffersDetailsAndDescription(parcel)
        }

        override fun newArray(size: Int): Array<SupplementryOffersDetailsAndDescription?> {
            return arrayOfNulls(size)
        }
    }


}
