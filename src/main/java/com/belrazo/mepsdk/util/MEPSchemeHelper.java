/*
 * Detects meeting links and acts on them, keeping the last detected link in a lazily created
 * singleton. ClipboardReadRunnable and external callers feed URIs into processUri, which
 * classifies them with getUriAction. It stores the domain and session code, then either shows a
 * confirmation dialog (after any biometric prompt ends) or hands the link straight to the
 * listener. processJoinMeetUri either joins through the client, showing a progress HUD that the
 * join callback dismisses, or asks the listener for the enter-name page. The handler does two
 * jobs: it debounces clipboard checks and it posts UI work to its looper.
 */
package com.belrazo.mepsdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.common.BrandingAlertDialog;
import com.belrazo.binder.ui.common.Foreground;
import com.belrazo.binder.ui.common.MXProgressHUD;
import com.belrazo.binder.ui.util.MXAlertDialog;
import com.belrazo.mepsdk.MEPClient;
import com.belrazo.mepsdk.R;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.util.Log;

public class MEPSchemeHelper {

    /**
     * Package-visible so ClipboardReadRunnable logs under the same tag.
     */
    static final String TAG = MEPSchemeHelper.class.getSimpleName();

    private static MEPSchemeHelper instance;

    public static boolean mEnableSiteName = false;

    /**
     * Gets the singleton instance of MEPSchemeHelper.
     *
     * @return The singleton instance of MEPSchemeHelper
     */
    public static MEPSchemeHelper getInstance() {
        if (instance == null) {
            synchronized (MEPSchemeHelper.class) {
                if (instance == null) {
                    instance = new MEPSchemeHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Last link accepted by processUri; none of these three are cleared after use, so they keep
     * the previous link until a new one is accepted.
     */
    private Uri detectedMeetingUri;
    private String detectedMeetingDomain;
    private String detectedMeetingSessionCode;
    /**
     * Set on every non-null URI passed to processUri, even one that is then rejected, and reset
     * only when the app goes to the background.
     */
    private boolean processedJoinMeet = false;
    /**
     * True from detection until the dialog's Join button or dismissal, or the listener's direct
     * hand-off, clears it; it stays true if no listener is given on the non-immediate path.
     */
    private boolean pendingMeetingLink = false;

    /**
     * Runs once, on the first getInstance call, so the background listener is registered only
     * once.
     */
    private MEPSchemeHelper() {
        // reset the processed flag when the app goes to background
        Foreground.get().addListener(new Foreground.Listener() {

            @Override
            public void onBecameForeground(Activity activity) {
            }

            @Override
            public void onBecameBackground() {
                processedJoinMeet = false;
            }
        });
    }

    public String getDetectedMeetingDomain() {
        return detectedMeetingDomain;
    }

    public String getDetectedMeetingSessionCode() {
        return detectedMeetingSessionCode;
    }

    public Uri getDetectedMeetingUri() {
        return detectedMeetingUri;
    }

    public boolean hasPendingMeetingLink() {
        return pendingMeetingLink;
    }

    public boolean hasProcessedJoinMeet() {
        return processedJoinMeet;
    }

    public void postCheckUriFromClipboard(Context context, OnActionListener listener) {
        postCheckUriFromClipboard(context, true, listener);
    }

    /**
     * Returns false only when the URI has no sessioncode; both the join branch and the enter-name
     * branch return true. Joining directly needs a linked client and either a meet without a
     * password or join set to true; otherwise the listener decides. The binder is dereferenced
     * whenever the client is linked.
     */
    public boolean processJoinMeetUri(final Context context, Uri uri, UserBinder binder, boolean join, OnActionListener listener) {
        String sessionCode = uri.getQueryParameter("sessioncode");
        String domainName = uri.getHost();
        if (TextUtils.isEmpty(sessionCode)) {
            return false;
        }

        if (MEPClient.isLinked() && (!binder.isMeetPasswordProtected() || join)) {
            // The HUD is posted rather than shown inline, so it runs on the handler's looper;
            // joinMeet2's callbacks dismiss it.
            handler.post(new Runnable() {

                @Override
                public void run() {
                    MXProgressHUD.show(context, ApplicationDelegate.getString(R.string.Joining));
                }
            });
            joinMeet2(context, sessionCode, listener);
        } else {
            if (null != listener)
                listener.onStartEnterNamePage(context, domainName, binder);
        }
        return true;
    }

    public boolean processUri(final Context context, final Uri uri, boolean joinImmediately, OnActionListener listener) {
        if (uri == null) {
            Log.w(TAG, "process(), uri is empty");
            return false;
        }

        this.processedJoinMeet = true;

        URIAction type = getUriAction(uri);
        switch (type) {
            case JOIN_MEET:
            case VIEW_MEET:
                final String sessionCode = uri.getQueryParameter("sessioncode");
                final String domainName = uri.getHost();
                if (TextUtils.isEmpty(sessionCode)) {
                    return false;
                }

                detectedMeetingUri = uri;
                detectedMeetingDomain = domainName;
                detectedMeetingSessionCode = sessionCode;
                pendingMeetingLink = true;

                if (joinImmediately) {
                    // While a biometric prompt is on screen, the dialog is deferred to the
                    // prompt's finish callback so it does not appear under or over the prompt.
                    if (BiometricStatusManager.getInstance().isPromptShowing()) {
                        BiometricStatusManager.getInstance().setOnBiometricPromptListener(new BiometricStatusManager.OnBiometricPromptListener() {

                            @Override
                            public void onPromptFinished() {
                                showJoinMeetingDialog(context, uri, domainName, sessionCode, listener);
                            }
                        });
                    } else {
                        showJoinMeetingDialog(context, uri, domainName, sessionCode, listener);
                    }
                } else {
                    // Without a listener the link is still stored and true is returned, but
                    // nothing is opened and pendingMeetingLink stays set.
                    if (null != listener) {
                        listener.onStartHandleJoinMeetingPage(context, uri, domainName, sessionCode);
                        pendingMeetingLink = false;
                    }
                }
                return true;
            default:
                return false;
        }
    }

    public void removeAllPosts() {
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Schedules one clipboard check 100 ms later on the handler. A call made while a check is
     * still queued is dropped, so rapid repeated calls cause a single read.
     */
    public void postCheckUriFromClipboard(Context context, boolean joinImmediately, OnActionListener listener) {
        Log.d(TAG, "postCheckUriFromClipboard()");

        if (handler.hasMessages(MSG_CHECK_CLIPBOARD)) {
            Log.i(TAG, "CheckClipboard has been posted.");
            return;
        }

        // Message.obtain with a Runnable makes the task the message callback, so the handler runs
        // it directly; tagging it with what lets hasMessages detect it and removeAllPosts cancel
        // it.
        Message msg = Message.obtain(handler, new ClipboardCheckTask(this, context, joinImmediately, listener));
        msg.what = MSG_CHECK_CLIPBOARD;
        handler.sendMessageDelayed(msg, 100);
    }

    public final static int MSG_CHECK_CLIPBOARD = 0x100;

    /**
     * NONE covers any URI that is null, opaque, not https, or missing a known action or a
     * sessioncode.
     */
    public static enum URIAction {
        NONE,
        JOIN_MEET,
        VIEW_MEET,

    }

    /**
     * The action match ignores case and the scheme match does not: ?action=JOIN&sessioncode=7 over
     * https gives JOIN_MEET, while the same query over http gives NONE.
     */
    public static URIAction getUriAction(Uri uri) {
        if (!isValidUri(uri)) {
            return URIAction.NONE;
        }

        String scheme = uri.getScheme();
        String action = uri.getQueryParameter("action");

        // https
        if ("https".equals(scheme)) {
            if ("join".equalsIgnoreCase(action)) {
                String sessionCode = uri.getQueryParameter("sessioncode");
                if (!TextUtils.isEmpty(sessionCode)) {
                    return URIAction.JOIN_MEET;
                }
            } else if ("view".equalsIgnoreCase(action)) {
                String sessionCode = uri.getQueryParameter("sessioncode");
                if (!TextUtils.isEmpty(sessionCode)) {
                    return URIAction.VIEW_MEET;
                }
            }
        }

        return URIAction.NONE;
    }

    /**
     * Opaque URIs such as mailto:x are rejected because getQueryParameter throws on
     * non-hierarchical URIs.
     */
    public static boolean isValidUri(Uri uri) {
        return uri != null && uri.isHierarchical();
    }

    public interface OnActionListener {

        void onStartHandleJoinMeetingPage(Context context, Uri uri, String domainName, String sessionCode);

        void onStartEnterNamePage(Context context, String domainName, UserBinder binder);

        void onJoinMeetSuccess();
    }

    /**
     * The no-argument Handler binds to the looper of the thread that first calls getInstance, so
     * clipboard checks and the HUD run there.
     */
    Handler handler = new Handler();

    /**
     * Joins by session code through the client; both outcomes dismiss the HUD shown by
     * processJoinMeetUri. On success the listener is told, and on error an alert is picked by
     * code: 106 and 4 each have their own message, and any other code shows the generic
     * join-failed text.
     */
    private void joinMeet2(final Context context, String sessionCode, final OnActionListener listener) {
        Log.i(TAG, "joinMeet(), session_key = {}", sessionCode);

        MEPClient.joinMeet(sessionCode, new ApiCallback<Void>() {

            @Override
            public void onCompleted(Void result) {
                MXProgressHUD.dismiss();

                if (listener != null) {
                    listener.onJoinMeetSuccess();
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                Log.w(TAG, "joinMeetAnonymously errorCode={}, errorMsg={}", errorCode, errorMessage);

                MXProgressHUD.dismiss();

                if (errorCode == 106) {
                    MXAlertDialog.showAlert(context, ApplicationDelegate.getString(R.string.Meet_ended), R.string.OK, null);
                } else if (errorCode == 4) {
                    MXAlertDialog.showAlert(context, ApplicationDelegate.getString(R.string.you_cannot_join_this_because_it_has_reached_the_maximum_participant_limit_please_contact_the_host_fo), R.string.OK, null);
                } else {
                    MXAlertDialog.showAlert(context, ApplicationDelegate.getString(R.string.Join_Meet_failed_Please_check_Meet_ID_and_try_again), R.string.OK, null);
                }
            }
        });
    }

    /**
     * Asks before joining. Join forwards the link to the listener; Dismiss has no handler of its
     * own, and any dismissal clears pendingMeetingLink through the dismiss listener.
     */
    private void showJoinMeetingDialog(final Context context, final Uri uri, final String domainName, final String sessionCode, final OnActionListener listener) {
        BrandingAlertDialog.Builder builder = new BrandingAlertDialog.Builder(context);
        builder.setTitle(R.string.Meeting_Link_Detected).
                setMessage(R.string.Do_you_want_to_use_this_link_to_join_the_meeting).
                setPositiveButton(R.string.Join, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (null != listener)
                            listener.onStartHandleJoinMeetingPage(context, uri, domainName, sessionCode);

                        pendingMeetingLink = false;
                    }

                }).
                setNegativeButton(R.string.Dismiss, null).
                setOnDismissListener(new DialogInterface.OnDismissListener() {

                    @Override
                    public void onDismiss(DialogInterface arg0) {
                        pendingMeetingLink = false;
                    }
                });
        builder.show();
    }
}
