/*
 * Reports the current connection as "wifi", "2G", "3G", "4G", "Mobile" or an empty string.
 * getNetworkType first tries the capabilities-based check. If that throws any Exception, it falls
 * back to the older NetworkInfo-based check. Both paths return "" when the context is null or
 * there is no active network. The two paths differ slightly. The legacy one also reports WiMAX and
 * Ethernet as "wifi", while the modern one reports Ethernet as "".
 */
package dorrolor.analytics

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.telephony.TelephonyManager

class Utility {

    companion object {
        fun getNetworkType(context : Context?) : String {
            return try {
                checkNetworkType(context)
            } catch (err : Exception) {
                checkNetworkTypeLegacy(context)
            }
        }

        private fun checkNetworkTypeLegacy(context: Context?): String {
            val connMgr = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            val activeNetwork = connMgr?.activeNetworkInfo
            if(activeNetwork == null)
                return ""
            // Types other than Wi-Fi-like or mobile, such as Bluetooth or VPN, yield "".
            return when(activeNetwork.type) {
                ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_WIMAX, ConnectivityManager.TYPE_ETHERNET -> "wifi"
                ConnectivityManager.TYPE_MOBILE -> {
                    val network = activeNetwork.subtype
                    when(network) {
                        TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE -> "2G"
                        TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_EVDO_B -> "3G"
                        TelephonyManager.NETWORK_TYPE_LTE, TelephonyManager.NETWORK_TYPE_EHRPD, TelephonyManager.NETWORK_TYPE_HSPAP -> "4G"
                        else -> "Mobile"
                    }
                }
                else -> ""
            }
        }

        private fun checkNetworkType(context : Context?): String {
            val connMgr = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            val activeNetwork = connMgr?.activeNetwork
            if(activeNetwork == null)
                return ""
            val network = connMgr?.getNetworkCapabilities(activeNetwork)
            // Wi-Fi and Wi-Fi Aware are both treated as "wifi" and checked before cellular, so a
            // network with both transports reports "wifi".
            val isWifi = network?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
            val isWifiAware = network?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE) == true
            return if(isWifi || isWifiAware) {
                "wifi"
            } else if(network?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true) {
                val teleMgr = context?.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
                // A missing TelephonyManager gives null here, which falls to the else branch and
                // yields "Mobile".
                when(teleMgr?.dataNetworkType) {
                    TelephonyManager.NETWORK_TYPE_LTE,TelephonyManager.NETWORK_TYPE_HSPAP,TelephonyManager.NETWORK_TYPE_EHRPD -> "4G"
                    TelephonyManager.NETWORK_TYPE_UMTS,TelephonyManager.NETWORK_TYPE_CDMA,TelephonyManager.NETWORK_TYPE_EVDO_0,TelephonyManager.NETWORK_TYPE_EVDO_A,TelephonyManager.NETWORK_TYPE_EVDO_B -> "3G"
                    TelephonyManager.NETWORK_TYPE_GPRS,TelephonyManager.NETWORK_TYPE_EDGE -> "2G"
                    else -> "Mobile"
                }
            } else {
                ""
            }
        }
    }
}
