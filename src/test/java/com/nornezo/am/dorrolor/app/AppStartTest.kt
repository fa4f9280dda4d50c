package com.nornezo.am.dorrolor.app

import android.content.pm.ActivityInfo
import android.view.WindowManager
import com.nornezo.am.dorrolor.app.startup.splash.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun appStartsKoinAndSplashSecuresItsScreen() {
        val app = RuntimeEnvironment.getApplication() as App
        assertNotNull(GlobalContext.getOrNull())
        assertNotNull(app.appSecurityManager)
        assertNotNull(app.deviceDataStorage)

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertTrue(splash.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, splash.requestedOrientation)
        assertEquals(splash, app.currentVisibleActivity)
    }

    @Test
    fun onlyOldNumberedDebugLogsAreCleanedAtStart() {
        val app = RuntimeEnvironment.getApplication() as App
        val dir = app.getExternalFilesDir(null)!!
        val old = System.currentTimeMillis() - 8L * 24 * 60 * 60 * 1000
        val files = listOf("debug1.log", "debug.log", "debug2.txt", "debug3.log").map { File(dir, it) }
        files.forEach { it.writeText("x"); it.setLastModified(old) }
        files[3].setLastModified(System.currentTimeMillis())
        stopKoin()

        app.onCreate()

        assertFalse(files[0].exists())
        assertTrue(files[1].exists() && files[2].exists() && files[3].exists())
    }
}
