package com.nornezo.am.dorrolor.app.analytics

import analyticsendpoint.AnalyticsEndpoint
import com.google.gson.JsonParser
import com.nornezo.am.dorrolor.app.App
import dorrolor.analytics.ActionType
import dorrolor.analytics.Analytics
import dorrolor.analytics.AnalyticsNetworkConfiguration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AnalyticsTrackerTest {

    private lateinit var endpoint: AnalyticsEndpoint
    private val app get() = RuntimeEnvironment.getApplication() as App

    @Before
    fun setUp() {
        endpoint = AnalyticsEndpoint()
        System.setProperty(AnalyticsTracker.ENDPOINT_PROPERTY, endpoint.url())
    }

    @After
    fun tearDown() {
        stopKoin()
        endpoint.stop()
        System.clearProperty(AnalyticsTracker.ENDPOINT_PROPERTY)
    }

    private fun awaitReceived(count: Int) {
        val end = System.currentTimeMillis() + 5000
        while (endpoint.received().size < count && System.currentTimeMillis() < end) Thread.sleep(20)
        Thread.sleep(100)
        assertEquals(count, endpoint.received().size)
    }

    @Test
    fun eventsTrackedFromTheAppStartReachTheEndpointInOneBatchAtLogout() {
        app.analyticsTracker
        Analytics.trackLogin("user-1")
        Analytics.trackView(app, "Home", "loaded")
        Analytics.trackAction(app, "refresh", ActionType.Tap, "button", "Home")
        Thread.sleep(300)
        Analytics.logout()

        awaitReceived(1)
        val data = JsonParser.parseString(endpoint.received()[0].body).asJsonObject["data"].asJsonArray
        assertEquals(2, data.size())
        val view = data[0].asJsonObject
        assertEquals("user-1", view["headers"].asJsonObject["loginid"].asString)
        assertEquals("APP_LAUNCH", view["headers"].asJsonObject["source"].asJsonObject["type"].asString)
        assertEquals("Android", view["device"].asJsonObject["channel"].asString)
        assertEquals("page_load", view["event"].asJsonObject["event_type"].asString)
        assertEquals("Home", view["event"].asJsonObject["event_details"].asJsonObject["page_name"].asString)
        val action = data[1].asJsonObject["event"].asJsonObject
        assertEquals("action", action["event_type"].asString)
        assertEquals("refresh", action["event_details"].asJsonObject["action_name"].asString)

        // Logout empties the queue: nothing of it is sent again.
        Analytics.start()
        Thread.sleep(300)
        assertEquals(1, endpoint.received().size)
    }

    @Test
    fun singleModeSendsAtOnceAndSendsWhatWasQueuedWhileStopped() {
        AnalyticsTracker(app, AnalyticsNetworkConfiguration.SINGLE)
        Analytics.trackView(app, "Accounts", "loaded")
        awaitReceived(1)
        val first = endpoint.received()[0]
        assertEquals("type=APP_LAUNCH; push_details_id=", first.headers["source"])
        assertTrue(first.headers.containsKey("sessionid"))
        assertEquals("Accounts", JsonParser.parseString(first.body).asJsonObject["event"].asJsonObject["event_details"]
            .asJsonObject["page_name"].asString)

        Analytics.stop()
        Analytics.trackView(app, "Payments", "loaded")
        Thread.sleep(200)
        assertEquals(1, endpoint.received().size)
        Analytics.start()
        awaitReceived(2)
        assertTrue(endpoint.received()[1].body.contains("Payments"))
    }
}
