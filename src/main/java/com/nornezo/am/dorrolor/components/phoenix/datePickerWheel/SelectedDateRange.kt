/*
 * Holds a picked date range with an optional label, and copies it by hand into and out of an
 * Android Parcel.
 */
package com.nornezo.am.dorrolor.components.phoenix.datePickerWheel

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class SelectedDateRange(
    val filterLabel: String? = null,
    val fromDate: Date? = null,
    val toDate: Date? = null
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(filterLabel)
        parcel.writeSerializable(fromDate)
        parcel.writeSerializable(toDate)
    }

    class Creator : Parcelable.Creator<SelectedDateRange> {
        /**
         * Reads the label, then fromDate, then toDate, in the order writeToParcel writes them, so
         * the two orders must be kept the same.
         */
        override fun createFromParcel(parcel: Parcel) =
            SelectedDateRange(
                parcel.readString(),
                parcel.readSerializable() as Date?, parcel.readSerializable() as Date?
            )

        override fun newArray(i: Int) = arrayOfNulls<SelectedDateRange>(i)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as the static field that Android's Parcelable lookup needs.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SelectedDateRange> = Creator()
    }
}
