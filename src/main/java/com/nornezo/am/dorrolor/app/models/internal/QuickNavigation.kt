package com.nornezo.am.dorrolor.app.models.internal

import android.app.Activity
import com.nornezo.am.dorrolor.app.startup.splash.SplashActivity

/**
 * Where a deep link or a push notification takes the user: the target's name, in lower case, is
 * the deep link's host and the push message's navigation value.
 */
object QuickNavigation {

    enum class TARGET_SCREEN(val screen: Class<out Activity>) {
        HOME(SplashActivity::class.java);

        companion object {
            /** The target with this name; anything else, or none, goes to the app's start. */
            fun from(name: String?): TARGET_SCREEN =
                values().firstOrNull { it.name.equals(name, ignoreCase = true) } ?: HOME
        }
    }
}
