/*
 * Holds one FAQ category, a title plus its question-and-answer list, which Gson fills from the
 * "title" and "qalist" keys. It is passed between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must stay in step: the title goes first, then the typed
 * list of Faqs, and each item is rebuilt through the Faqs CREATOR.
 */
package com.es.b2bbakcell.models.gsonmodels.faqmodels

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class FaqCategory() : Parcelable {
    @SerializedName("title")
    var title: String? = null

    @SerializedName("qalist")
    var qalist: ArrayList<Faqs>? = null

    fun getFaqlist(): ArrayList<Faqs>? {
        return qalist
    }

    fun getTitlea(): String? {
        return title
    }

    fun setFaqlist(faqlist: ArrayList<Faqs>) {
        this.qalist = faqlist
    }

    fun setTitlea(title: String) {
        this.title = title
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeTypedList(qalist)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads fields in the same order writeToParcel wrote them, so reordering either side would
     * shift values into the wrong fields.
     */
    constructor(parcel: Parcel) : this() {
        title = parcel.readString()
        qalist = parcel.createTypedArrayList(Faqs)
    }

    companion object CREATOR : Parcelable.Creator<FaqCategory> {
        override fun createFromParcel(parcel: Parcel): FaqCategory {
            return FaqCategory(parcel)
        }

        override fun newArray(size: Int): Array<FaqCategory?> {
            return arrayOfNulls(size)
        }
    }
}
