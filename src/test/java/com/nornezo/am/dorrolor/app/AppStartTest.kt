package com.nornezo.am.dorrolor.app

import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.belrazo.binder.model.entity.GroupObject
import com.belrazo.binder.model.interactor.Interactor
import com.belrazo.binder.ui.branding.widget.BrandingButton
import com.belrazo.core.MEPCoreManager
import com.belrazo.isdk.core.LocalBinderServer
import com.belrazo.mepsdk.R
import com.belrazo.mepsdk.internal.dashboard.DashboardActivity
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
import org.robolectric.Shadows.shadowOf
import org.json.JSONArray
import org.json.JSONObject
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
        assertFalse(com.ng42.Res.isInEditMode())

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertTrue(splash.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, splash.requestedOrientation)
        assertEquals(splash, app.currentVisibleActivity)
    }

    @Test
    fun splashOpensTheDashboardOnTheOrgsNameAndColourWithTheDeepLink() {
        LocalBinderServer.reset()
        MEPCoreManager.getInstance().release()
        val app = RuntimeEnvironment.getApplication()
        val link = Uri.parse("dorrolor://home?tab=2")
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(app, SplashActivity::class.java).setData(link)).setup().get()
        val home = waitFor { shadowOf(splash).nextStartedActivity }
        assertEquals(DashboardActivity::class.java.name, home.component!!.className)
        assertEquals(link, home.data)

        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, home).setup().get()
        assertEquals("Harbor CU", dashboard.findViewById<TextView>(R.id.tv_brand_name).text.toString())
        assertEquals(0xFF1B7F4B.toInt(), (dashboard.findViewById<View>(R.id.app_bar).background as ColorDrawable).color)

        // A second org's colour reaches the branding widgets once its group loads.
        val tags = JSONArray().put(JSONObject().put("name", "OrgConfig_BrandingColor").put("string_value", "#8E24AA"))
        LocalBinderServer.get().putGroup("O2", null, JSONObject().put("id", "O2").put("name", "Second").put("tags", tags))
        var loaded = false
        MEPCoreManager.getInstance().groupManager.refreshMockGroup(object : Interactor.Callback<GroupObject> {
            override fun onCompleted(result: GroupObject) { loaded = true }
            override fun onError(errorCode: Int, message: String) {}
        })
        waitFor { loaded.takeIf { it } }
        assertEquals(0xFF8E24AA.toInt(), BrandingButton(dashboard).currentTextColor)
        MEPCoreManager.getInstance().release()
    }

    private fun <T> waitFor(read: () -> T?): T {
        for (i in 0 until 150) {
            read()?.let { return it }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        throw AssertionError("timed out")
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
