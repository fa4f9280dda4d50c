package dorrolor.analytics

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ProcessLifecycleOwner
import java.text.Normalizer
import java.util.UUID
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Analytics class is responsible for collecting analytics data. It is up to the SDK user
 * to determine when to track data and when to call [stop]. For instance, an app must not track
 * data when the user is out of the app which can be achieved in onResume and onStop methods of
 * the parent activity respectively.
 *
 * After user processes registered and the app goes to background, [logout] must be called to
 * pass the remaining data to the backend as well as emptying [DataManager] data holder.
 *
 */
object Analytics {

    /**
     * Readable from outside but replaced only inside this object: by init, by a non-null source in
     * the deprecated postView and postAction overloads, and by trackNotification. Every later
     * event then reports the new source until it is replaced again.
     */
    lateinit var source: AnalyticsSource
        private set

    private lateinit var analyticsReceiver: AnalyticsRequestReceiverAndScheduler
    private var isAppInBackground = false

    /**
     * Observes the whole process lifecycle, not one activity, so moving between activities does
     * not count as a new visit.
     */
    private val observer = LifecycleEventObserver { _, event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                // isAppInBackground starts false, so the first resume after launch is not counted.
                // Only a resume that follows ON_STOP raises the visit count.
                if (isAppInBackground) {
                    isAppInBackground = false
                    DataManager.increaseVisitCount()
                }
            }
            Lifecycle.Event.ON_STOP -> {
                isAppInBackground = true
            }
            // ignore other events
            else -> {}
        }
    }

    /**
     * Returns true if [analyticsReceiver] that is responsible to schedule analytics requests
     * using network delegator has been initialized successfully.
     */
    fun isRequestSchedulerReady() = analyticsReceiver.isReady()

    /**
     * Initialized the necessary fields of the class. Network requests are coordinated through
     * a batch scheduler, i.e. [analyticsReceiver].
     *
     * @param context an [Application] context
     * @param networkCoroutineScope a [CoroutineScope] from which analytics requests will be
     * sent.
     * @param initialSource an [AnalyticsSource] that holds the source of user action, see
     * [AnalyticsSource] for more information, default is APP_LAUNCH
     */
    fun init(
        context: Context,
        analyticsNetworkDelegate: AnalyticsNetworkDelegate,
        networkCoroutineScope: CoroutineScope,
        ioDispatcher: CoroutineDispatcher,
        initialSource: AnalyticsSource = AnalyticsSource("APP_LAUNCH")
    ) {
        source = initialSource
        // The observer is never removed, including in logout, so visit counting keeps running
        // across logins.
        ProcessLifecycleOwner.get().lifecycle.addObserver(observer)

        // The app name and version are read asynchronously. Events built before this finishes, or
        // after it fails, go out without them.
        networkCoroutineScope.launch {
            try {
                // NFD splits accented letters into a base letter plus combining marks, and the
                // next line strips the marks (\p{Mn}). For example, "Café" becomes "Cafe".
                val normalized = Normalizer.normalize(
                    context.applicationInfo.loadLabel(context.packageManager).toString(),
                    Normalizer.Form.NFD
                )
                val appName = normalized.replace("\\p{Mn}+".toRegex(), "")
                val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
                DataManager.setAppNameAndVersion(appName, version)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // The receiver is lateinit. Calling isRequestSchedulerReady, start, stop, logout or any
        // track method before init throws UninitializedPropertyAccessException.
        analyticsReceiver = AnalyticsRequestReceiverAndScheduler(
            analyticsNetworkDelegate,
            networkCoroutineScope,
            ioDispatcher
        )
    }

    /**
     * Start sending analytics events to a server after [Analytics.init].
     * [postLogin] must be called before any [postView] or [postAction].
     */
    fun start() {
        analyticsReceiver.start()
    }

    /**
     * Stops the [Analytics.analyticsReceiver].
     */
    fun stop() {
        analyticsReceiver.stop()
    }

    /**
     * Sets user logged in. After this call, [Analytics] can track any action and view of the user.
     * Must be called after a successful authentication.
     */
    @Deprecated(
        message = "Use `trackLogin` method instead",
        replaceWith = ReplaceWith("trackLogin(loginId: String)", "dorrolor.analytics.Analytics.trackLogin")
    )
    fun postLogin(loginId: String) {
        trackLogin(loginId)
    }

    /**
     * Sets user logged in. After this call, [Analytics] can track any action and view of the user.
     * Must be called after a successful authentication.
     */
    fun trackLogin(loginId: String) {
        // Each login gets a fresh random id, so two logins with the same loginId are still
        // separate access logs.
        val accessLogId = UUID.randomUUID().toString()
        DataManager.apply {
            this.accessLogId = accessLogId
            this.loginId = loginId
        }
        // DataManager is updated first so events built after this call already carry the new ids.
        analyticsReceiver.updatePreAuthData(loginId, accessLogId)
    }

    @Deprecated(
        message = "Use trackView method instead",
        replaceWith = ReplaceWith("trackView(context, pageName, pageLoadStatus)", "dorrolor.analytics.Analytics.trackView")
    )
    fun postView(
        context: Context?,
        pageName: String,
        pageLoadStatus: String,
    ) {
        // This passes a non-null "APP_LAUNCH", so this overload always resets the source to
        // APP_LAUNCH. trackView keeps the current source instead.
        postView(context, pageName, pageLoadStatus, "APP_LAUNCH")
    }

    /**
     * Sends view analytics data to the backend. Although [Analytics] assumes that an activity
     * that extends AppCompatActivity is viewed as [trackView] is called from [onResume] method of that activity,
     * user of the SDK must manage the lifecycle of a screen. For instance if user starts a new
     * activity,  [pageName] of that activity must be used while [onResume] of the current activity
     * must not call [trackView].
     *
     * @param pageName a string that identifies user's current screen.
     * @param pageLoadStatus the load status of the page.
     * @param source the source of when user sees the page; when not null it replaces the
     * current [Analytics.source].
     */
    @Deprecated(
        message = "Use trackView method instead",
        replaceWith = ReplaceWith("trackView(context, pageName, pageLoadStatus)", "dorrolor.analytics.Analytics.trackView")
    )
    fun postView(
        context: Context?,
        pageName: String,
        pageLoadStatus: String,
        source: String?,
    ) {
        if (source != null) {
            this.source = AnalyticsSource(source)
        }
        val viewData = hashMapOf(
            "event_type" to EVENT_TYPE.PAGE_LOAD.strValue,
            "page_load_status" to pageLoadStatus,
            "page_name" to pageName,
        )
        analyticsReceiver.receive(DataManager.getAnalyticsData(context, viewData, this.source))
    }

    /**
     * Sends view analytics data to the backend. Although [Analytics] assumes that an activity
     * that extends AppCompatActivity is viewed as [trackView] is called from [onResume] method of that activity,
     * user of the SDK must manage the lifecycle of a screen. For instance if user starts a new
     * activity,  [pageName] of that activity must be used while [onResume] of the current activity
     * must not call [trackView].
     *
     * @param pageName a string that identifies user's current screen.
     * @param pageLoadStatus the load status of the page.
     */
    fun trackView(
        context: Context?,
        pageName: String,
        pageLoadStatus: String,
    ) {
        val viewData = hashMapOf(
            "event_type" to EVENT_TYPE.PAGE_LOAD.strValue,
            "page_load_status" to pageLoadStatus,
            "page_name" to pageName,
        )
        // The current source is used as is. Only the deprecated overloads and trackNotification
        // change it.
        analyticsReceiver.receive(DataManager.getAnalyticsData(context, viewData, this.source))
    }

    /**
     * Sends an action data to the backend.
     *
     * @param actionName name of the action that user has taken
     * @param actionType type of the action
     * @param actionAttributes any information (such as label of the clicked button) about the action
     * @param pageName a string that identifies user's current screen
     */
    @Deprecated(
        message = "Use trackAction method instead",
        replaceWith = ReplaceWith("trackAction(context, actionName, actionType, actionAttributes, pageName)", "dorrolor.analytics.Analytics.trackAction")
    )
    fun postAction(
        context: Context?,
        actionName: String,
        actionType: ActionType,
        actionAttributes: String?,
        pageName: String?,
    ) {
        // As in postView, this resets the source to "APP_LAUNCH" on every call.
        postAction(context, actionName, actionType, actionAttributes, pageName, "APP_LAUNCH")
    }

    /**
     * Sends an action data to the backend.
     *
     * @param actionName name of the action that user has taken
     * @param actionType type of the action
     * @param actionAttributes any information (such as label of the clicked button) about the action
     * @param pageName a string that identifies user's current screen
     */
    @Deprecated(
        message = "Use trackAction method instead",
        replaceWith = ReplaceWith("trackAction(context, actionName, actionType, actionAttributes, pageName)", "dorrolor.analytics.Analytics.trackAction")
    )
    fun postAction(
        context: Context?,
        actionName: String,
        actionType: ActionType,
        actionAttributes: String?,
        pageName: String?,
        source: String?,
    ) {
        if (source != null) {
            this.source = AnalyticsSource(source)
        }
        val actionData = hashMapOf(
            "event_type" to EVENT_TYPE.ACTION.strValue,
            "action_name" to actionName,
            "action_type" to actionType.name,
        )
        // Null optional values are left out of the map rather than sent as null keys.
        actionAttributes?.let {
            actionData["action_attributes"] = it
        }

        pageName?.let {
            actionData["page_name"] = it
        }
        analyticsReceiver.receive(DataManager.getAnalyticsData(context, actionData, this.source))
    }

    /**
     * Sends an action data to the backend.
     *
     * @param actionName name of the action that user has taken
     * @param actionType type of the action
     * @param actionAttributes any information (such as label of the clicked button) about the action
     * @param pageName a string that identifies user's current screen
     */
    fun trackAction(
        context: Context?,
        actionName: String,
        actionType: ActionType,
        actionAttributes: String?,
        pageName: String?,
    ) {
        val actionData = hashMapOf(
            "event_type" to EVENT_TYPE.ACTION.strValue,
            "action_name" to actionName,
            "action_type" to actionType.name,
        )
        actionAttributes?.let {
            actionData["action_attributes"] = it
        }

        pageName?.let {
            actionData["page_name"] = it
        }
        analyticsReceiver.receive(DataManager.getAnalyticsData(context, actionData, this.source))
    }

    /**
     * This method is responsible for tracking notifications.
     *
     * @param alertType type of PUSH campaign; when not null it replaces the current [Analytics.source]
     * @param pushDetailsId an id stored together with [alertType] in the source
     * @param actionType the type of the action
     * @param actionName name of the action
     * @param actionAttributes any attribute of the track point event
     */
    fun trackNotification(
        context: Context?,
        alertType: String?,
        pushDetailsId: String?,
        actionType: ActionType,
        actionName: String?,
        actionAttributes: String?
    ) {

        // A null alertType keeps the previous source. A non-null one replaces it for every later
        // event too, not just this one.
        if (alertType != null) {
            source = AnalyticsSource(alertType, pushDetailsId)
        }

        val notificationData = hashMapOf(
            "event_type" to EVENT_TYPE.NOTIFICATION.strValue,
            "action_type" to actionType.name,
        )

        actionName?.let { notificationData["action_name"] = it }
        actionAttributes?.let { notificationData["action_attributes"] = it }

        analyticsReceiver.receive(DataManager.getAnalyticsData(context, notificationData, source))
    }

    /**
     * Should be called after user logs out of the app. This way any remaining data at the
     * [AnalyticsRequestReceiverAndScheduler] is sent to the backend, the scheduler is stopped,
     * its queued data is dropped, and [DataManager] is emptied.
     */
    fun logout() {
        // Order matters: pending data is sent before the scheduler stops, and whatever is still
        // queued is then dropped. The login ids are cleared only after that.
        analyticsReceiver.sendPendingData()
        analyticsReceiver.stop()
        analyticsReceiver.dropQueuedData()
        DataManager.apply {
            loginId = null
            accessLogId = null
        }
    }
}
