package com.nornezo.am.dorrolor.app.storage.preferences

import android.content.Context
import android.content.SharedPreferences

/**
 * Data the app keeps about this device, in its own shared preferences.
 */
class DeviceDataStorage(context: Context) {

    private val preferences: SharedPreferences =
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    /** The device's push messaging token, as the token service last received it. */
    var pushToken: String?
        get() = preferences.getString(KEY_PUSH_TOKEN, null)
        set(value) = preferences.edit().putString(KEY_PUSH_TOKEN, value).apply()

    private companion object {
        const val PREFERENCES_NAME = "device_data"
        const val KEY_PUSH_TOKEN = "push_token"
    }
}
