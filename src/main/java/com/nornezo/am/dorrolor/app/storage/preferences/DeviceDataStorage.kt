package com.nornezo.am.dorrolor.app.storage.preferences

import android.content.Context
import android.content.SharedPreferences

/**
 * Data the app keeps about this device, in its own shared preferences.
 */
class DeviceDataStorage(context: Context) {

    private val preferences: SharedPreferences =
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    private companion object {
        const val PREFERENCES_NAME = "device_data"
    }
}
