/*
 * Makes an int-to-String SparseArray Parcelable by writing its size followed by parallel key and
 * value arrays. CREATOR reads them back in the same order and re-inserts them pair by pair.
 */
package com.ng42.utils;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

@SuppressWarnings ("Convert2Diamond")
public class SparseStringArrayParcelable extends SparseArray<String> implements Parcelable {

	public static final Creator<SparseStringArrayParcelable> CREATOR =
			new Creator<SparseStringArrayParcelable>() {
				@Override
				public SparseStringArrayParcelable createFromParcel(Parcel source) {
					SparseStringArrayParcelable result = new SparseStringArrayParcelable();
					int size = source.readInt();
					// The size is read first so these arrays can be allocated. readIntArray and
					// readStringArray require the length stored in the parcel to match them.
					int[] index = new int[size];
					String[] data = new String[size];
					source.readIntArray(index);
					source.readStringArray(data);
					for (int i = 0; i < size; i++) {
						result.put(index[i], data[i]);
					}
					return result;
				}

				@Override
				public SparseStringArrayParcelable[] newArray(int size) {
					return new SparseStringArrayParcelable[size];
				}
			};

	// Keys come out in SparseArray's ascending key order and line up index by index with values().
	public int[] keys() {
		int[] result = new int[size()];
		for (int i = 0; i < result.length; i++)
			result[i] = keyAt(i);
		return result;
	}

	public String[] values() {
		String[] result = new String[size()];
		for (int i = 0; i < result.length; i++)
			result[i] = valueAt(i);
		return result;
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so no content flags are reported.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		int[] index = new int[size()];
		String[] data = new String[size()];
		for (int i = 0; i < size(); i++) {
			index[i] = keyAt(i);
			data[i] = valueAt(i);
		}
		dest.writeInt(size());
		dest.writeIntArray(index);
		dest.writeStringArray(data);
	}
}
