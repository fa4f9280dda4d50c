/*
 * Sorts the device's active network into a coarse status, and each status carries a string label
 * in value. The active NetworkInfo decides the result. A missing manager or no active network
 * gives UNKNOWN, and a network that is not connected gives OFFLINE. Wi-Fi, WiMAX and Ethernet all
 * count as ONLINE_WIFI, and mobile links are graded by radio subtype.
 */
package com.ng42.communication;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public enum NetworkStatus {
	UNKNOWN("Unknown"),
	OFFLINE("None"),
	ONLINE_MOBILE("Mobile"),
	ONLINE_2G("Mobile2G"),
	ONLINE_3G("Mobile3G"),
	ONLINE_4G("Mobile4G"),
	ONLINE_WIFI("Wifi");

	public final String value;

	NetworkStatus(String value) {
		this.value = value;
	}

	public static NetworkStatus getNetworkStatus(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
		if (networkInfo == null) {
			return UNKNOWN;
		}
		if (!networkInfo.isConnected()) {
			return OFFLINE;
		}
		switch (networkInfo.getType()) {
			case ConnectivityManager.TYPE_WIFI:
			case ConnectivityManager.TYPE_WIMAX:
			case ConnectivityManager.TYPE_ETHERNET:
				return ONLINE_WIFI;
			case ConnectivityManager.TYPE_MOBILE:
                // Every branch returns, so control never falls through to the outer default.
                // Mobile subtypes not listed, such as HSPA, report plain ONLINE_MOBILE.
                switch (networkInfo.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                        return ONLINE_2G;
                    default:
                        return ONLINE_MOBILE;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        return ONLINE_3G;
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        return ONLINE_3G;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        return ONLINE_4G;
                }
            // Any other connection type, such as Bluetooth, is reported as UNKNOWN.
            default:
                return UNKNOWN;
		}
	}

	public static boolean isOffline(Context context) {
		NetworkStatus status = getNetworkStatus(context);
		// UNKNOWN counts as offline too, so a missing connectivity service or no active network
		// makes callers treat the device as offline.
		return status == UNKNOWN || status == OFFLINE;
	}
}
