/*
 * Holds one FAQ entry with its question, answer and sort order, which Gson reads from the
 * "question", "answer" and "sort_order" keys. It is copied between Android components as a
 * Parcelable.
 */
package com.es.b2bbakcell.models.gsonmodels.faqmodels

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class Faqs() : Parcelable {
    @SerializedName("question")
    var question: String? = null

    @SerializedName("answer")
    var answer: String? = null
    /**
     * Kept as the string the JSON gives. Because it is private, outside code reaches it only
     * through getSort_order and setSort_order.
     */
    @SerializedName("sort_order")
    private var sort_order: String? = null



    fun getSort_order(): String? {
        return sort_order
    }



    fun setSort_order(sort_order: String) {
        this.sort_order = sort_order
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(question)
        parcel.writeString(answer)
        parcel.writeString(sort_order)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Must read in the same order writeToParcel writes: question, answer, then sort_order.
     */
    constructor(parcel: Parcel) : this() {
        question = parcel.readString()
        answer = parcel.readString()
        sort_order = parcel.readString()
    }

    companion object CREATOR : Parcelable.Creator<Faqs> {
        override fun createFromParcel(parcel: Parcel): Faqs {
            return Faqs(parcel)
        }

        override fun newArray(size: Int): Array<Faqs?> {
            return arrayOfNulls(size)
        }
    }
}
