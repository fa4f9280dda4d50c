package com.nornezo.am.dorrolor.app

import android.app.Activity
import android.content.ContextWrapper
import android.os.Looper
import android.widget.TextView
import com.nornezo.am.dorrolor.app.security.AppSecurityManager
import com.nornezo.am.dorrolor.app.security.ThreatType
import androidx.appcompat.app.AppCompatActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ThreatAlertTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun threatIsShownOnTheActivityThatIsVisibleNotOnTheStoppedOne() {
        val app = RuntimeEnvironment.getApplication() as App
        val first = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val second = Robolectric.buildActivity(AppCompatActivity::class.java).create().start()
        first.pause().stop()
        assertEquals(second.get(), app.currentVisibleActivity)
        second.resume()

        // The callback App handed to its security manager, as a detector finding calls it.
        @Suppress("UNCHECKED_CAST")
        val callback = AppSecurityManager::class.java.getDeclaredField("threatCallback")
            .apply { isAccessible = true }.get(app.appSecurityManager) as (ThreatType) -> Unit?
        callback(ThreatType.DEBUGGER)
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        var context = dialog.context
        while (context is ContextWrapper && context !is Activity) context = context.baseContext
        assertEquals(second.get(), context)
        assertTrue(dialog.findViewById<TextView>(android.R.id.message).text.contains("DEBUGGER"))
    }
}
