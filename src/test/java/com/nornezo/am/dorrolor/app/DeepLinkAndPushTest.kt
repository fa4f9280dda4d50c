package com.nornezo.am.dorrolor.app

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.RemoteMessage
import com.nornezo.am.dorrolor.app.core.pushNotification.PushNotificationService
import com.nornezo.am.dorrolor.app.core.pushNotification.PushNotificationTokenService
import com.nornezo.am.dorrolor.app.startup.splash.SplashActivity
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

@RunWith(RobolectricTestRunner::class)
class DeepLinkAndPushTest {

    private val app get() = RuntimeEnvironment.getApplication() as App

    @After
    fun tearDown() {
        stopKoin()
    }

    /** Opens the link as the system does: the activity whose filter takes it. */
    private fun open(link: String): Pair<Activity, Intent> {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
        val target = app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(target) as Class<Activity>, intent).setup().get()
        return activity to shadowOf(activity).nextStartedActivity
    }

    @Test
    fun deepLinksOpenTheMappedScreenWithDataAndFlags() {
        val (deepLink, next) = open("dorrolor://home?tab=2")
        assertTrue(deepLink.isFinishing)
        assertEquals(SplashActivity::class.java.name, next.component!!.className)
        assertEquals("2", next.data!!.getQueryParameter("tab"))
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)

        val (_, psd2) = open("dorrolor://psd2?consent_id=77")
        assertEquals(SplashActivity::class.java.name, psd2.component!!.className)
        assertEquals("77", psd2.data!!.getQueryParameter("consent_id"))
        assertTrue(psd2.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }

    @Test
    fun pushMessagePostsANotificationThatOpensItsTarget() {
        val service = Robolectric.setupService(PushNotificationService::class.java)
        service.onMessageReceived(RemoteMessage(mapOf("title" to "Payment", "body" to "Received 10 USD", "navigate_to" to "home")))

        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("dorrolor_notifications", notification.channelId)
        assertEquals("Payment", shadowOf(notification).contentTitle)
        assertEquals("Received 10 USD", shadowOf(notification).contentText)
        val opens = shadowOf(notification.contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, opens.component!!.className)
    }

    @Test
    fun tokenRefreshStoresTheToken() {
        Robolectric.setupService(PushNotificationTokenService::class.java).onTokenRefresh()
        assertEquals(FirebaseInstanceId.getInstance().token, app.deviceDataStorage.pushToken)
    }
}
