package com.nornezo.am.dorrolor.app

import android.app.Activity
import android.content.ContextWrapper
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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

    /** Lets the check that App runs off the main thread on each resume finish, then the alert. */
    private fun settle() {
        repeat(20) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun aThreatFoundOnResumeIsShownOnTheVisibleActivityNotOnTheStoppedOne() {
        val app = RuntimeEnvironment.getApplication() as App
        val first = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        settle()
        assertNull(ShadowDialog.getLatestDialog())

        // The app's data no longer lies in a folder named after its package: a virtual environment.
        app.applicationInfo.dataDir = "/data/user/0/other.app"
        val second = Robolectric.buildActivity(AppCompatActivity::class.java).create().start()
        first.pause().stop()
        assertEquals(second.get(), app.currentVisibleActivity)
        second.resume()
        settle()

        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        var context = dialog.context
        while (context is ContextWrapper && context !is Activity) context = context.baseContext
        assertEquals(second.get(), context)
        assertTrue(dialog.findViewById<TextView>(android.R.id.message).text.contains("VIRTUAL_ENVIRONMENT"))
    }
}
