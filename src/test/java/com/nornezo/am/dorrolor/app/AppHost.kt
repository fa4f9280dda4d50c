package com.nornezo.am.dorrolor.app

import analyticsendpoint.AnalyticsEndpoint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's host: Robolectric creates App, this launches the launcher activity and follows the
 * activities each screen starts, printing each screen's visible texts and saving a PNG of it in
 * target/screens. Analytics go to the endpoint's stand-in on 127.0.0.1. Run it with
 * `mvn -q test -Dtest=AppHost`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppHost {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun start() {
        val endpoint = AnalyticsEndpoint()
        System.setProperty(com.nornezo.am.dorrolor.app.analytics.AnalyticsTracker.ENDPOINT_PROPERTY, endpoint.url())
        val app = RuntimeEnvironment.getApplication()
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        val seen = mutableSetOf<String>()
        while (intent != null && seen.add(intent.component!!.className)) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<out Activity>
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            intent = nextStarted(activity)
            show(activity)
        }
        dorrolor.analytics.Analytics.logout()
        Thread.sleep(500)
        println("== analytics endpoint: ${endpoint.received().size} request(s) received")
        endpoint.received().forEach { println("   ${it.body}") }
        endpoint.stop()
    }

    /** The activity this one starts, waiting up to 3 s for it (the splash waits for the org's group). */
    private fun nextStarted(activity: Activity): Intent? {
        val until = System.currentTimeMillis() + 3000
        var next = shadowOf(activity).nextStartedActivity
        while (next == null && System.currentTimeMillis() < until) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            next = shadowOf(activity).nextStartedActivity
        }
        return next
    }

    private fun show(activity: Activity) {
        val root = activity.window.decorView
        println("== ${activity.javaClass.name}" + if (activity.isFinishing) " (finishing)" else "")
        texts(root).forEach { println("   $it") }
        if (root.width > 0 && root.height > 0) {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val file = File("target/screens/${activity.javaClass.simpleName}.png")
            file.parentFile!!.mkdirs()
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("   (picture: $file)")
        }
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
