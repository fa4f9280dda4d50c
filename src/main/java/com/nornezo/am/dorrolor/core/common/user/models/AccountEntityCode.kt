/*
 * Pairs an account id with an entity code and makes the pair Parcelable so it can be passed in
 * Android bundles.
 */
package com.nornezo.am.dorrolor.core.common.user.models

import android.os.Parcel
import android.os.Parcelable

data class AccountEntityCode(
  val accountId: String? = null,
  val entityCode: String? = null
) : Parcelable {

  /**
   * Null parts are treated as empty, so entityCode "X" with accountId "12" gives "X12".
   */
  val accountIdWithEntityPrefix
    get() = "${entityCode ?: ""}${accountId ?: ""}"

  override fun describeContents(): Int = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(accountId)
    out.writeString(entityCode)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<AccountEntityCode> = object : Parcelable.Creator<AccountEntityCode> {
      override fun createFromParcel(parcel: Parcel): AccountEntityCode =
        AccountEntityCode(parcel.readString(), parcel.readString())
      override fun newArray(size: Int): Array<AccountEntityCode?> = arrayOfNulls(size)
    }
  }
}
