/*
 * Wraps the whole FAQ response: Gson fills faqlist from the "faqlist" key with FaqCategory items,
 * and the model moves between Android components as a Parcelable. Its parcel form is only that
 * typed list, so each category is written and rebuilt by FaqCategory's own parcel code.
 */
package com.es.b2bbakcell.models.gsonmodels.faqmodels

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class FaqModel () : Parcelable {
    @SerializedName("faqlist")
    var faqlist: ArrayList<FaqCategory>? = null


    fun getFaqlista(): ArrayList<FaqCategory>? {
        return faqlist
    }

    fun setFaqlista(faqlist: ArrayList<FaqCategory>) {
        this.faqlist = faqlist
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeTypedList(faqlist)
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(parcel: Parcel) : this() {
        // A null list written by writeTypedList comes back as null here, not as an empty list.
        faqlist = parcel.createTypedArrayList(FaqCategory)
    }

    companion object CREATOR : Parcelable.Creator<FaqModel> {
        override fun createFromParcel(parcel: Parcel): FaqModel {
            return FaqModel(parcel)
        }

        override fun newArray(size: Int): Array<FaqModel?> {
            return arrayOfNulls(size)
        }
    }
}
