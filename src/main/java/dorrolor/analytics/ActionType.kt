/*
 * Analytics action kinds, each carrying a name string; fixed kinds are singletons.
 */
package dorrolor.analytics

sealed class ActionType(val name: String) {

    object Tap : ActionType("tap")
    object NotificationButtonTap: ActionType("notification_button_tap")
    object NotificationBodyTap: ActionType("notification_body_tap")
    object PullDown : ActionType("pull down")
    /**
     * Name is whatever string the caller supplies.
     */
    data class CustomAction(val customActionName: String) : ActionType(customActionName)

}
