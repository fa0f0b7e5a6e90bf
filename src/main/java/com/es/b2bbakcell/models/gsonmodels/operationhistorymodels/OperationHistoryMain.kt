/*
 * Wraps the operation history records that Gson fills from the "records" key so the whole list can
 * travel through an Android Parcel, with CREATOR rebuilding each record via
 * OperationHistoryRecord.CREATOR.
 */
package com.es.b2bbakcell.models.gsonmodels.operationhistorymodels

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class OperationHistoryMain : Parcelable {
    @SerializedName("records")
    var records: ArrayList<OperationHistoryRecord>? = null

    constructor() {}
    constructor(parcel: Parcel) {
        // This must mirror the typed-list encoding in writeToParcel, and a null list written there
        // reads back as null.
        records = parcel.createTypedArrayList(OperationHistoryRecord.CREATOR)
    }



    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeTypedList(records)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OperationHistoryMain> {
        override fun createFromParcel(`in`: Parcel): OperationHistoryMain {
            return OperationHistoryMain(`in`)
        }

        override fun newArray(size: Int): Array<OperationHistoryMain?> {
            return arrayOfNulls(size)
        }
    }
}
