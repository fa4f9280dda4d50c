/*
 * Holds static helpers for the app shell: checking foreground state, finishing SDK activities,
 * reading the splash launch flag, creating QR-token relations, greeting text, ROM detection, phone
 * validation, quick-link pages and divider layout for item rows. They share no state except the
 * cached ROM-detection result; createRelationWithQRToken is the only asynchronous one, and it
 * reports through the caller's callback.
 */
package com.belrazo.mepsdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.entity.UserRelation;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.UserRelationInteractor;
import com.belrazo.binder.model.interactor.UserRelationInteractorImpl;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.base.MXActivity;
import com.belrazo.binder.ui.common.Foreground;
import com.belrazo.binder.util.MXActivityLifeCycleMonitor;
import com.belrazo.core.MEPCoreManager;
import com.belrazo.core.RelationManager;
import com.belrazo.mepsdk.MEPClientInternal;
import com.belrazo.mepsdk.R;
import com.belrazo.mepsdk.dashboard.QuickLinkData;
import com.belrazo.mepsdk.domain.OpenChat;
import com.belrazo.mepsdk.widget.MXCommonItemLayout;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Properties;

public class MepAppUtil {
    private static final String TAG = MepAppUtil.class.getSimpleName();

    private static Properties properties = new Properties();
    private static Boolean miuiDetected;

    public static boolean isAppInBackground(Context context) {
        Foreground foreground = Foreground.get(context);
        return foreground.isBackground();
    }

    /**
     * Finishes every tracked MXActivity except the one passed in; activities of other types are
     * left running. Does nothing when the monitor's list is null or empty.
     */
    public static void finishInternalActivities(Activity activity) {
        List<Activity> list = MXActivityLifeCycleMonitor.getInstance().getActivitiesList();
        if (list == null || list.isEmpty()) {
            return;
        }
        for (Activity act : list) {
            if (act == activity) {
                continue;
            }

            if (act instanceof MXActivity) {
                act.finish();
            }
        }
    }

    /**
     * True only when the intent's from_tag extra equals "splash"; a null intent gives false.
     */
    public static boolean isFromSplashPage(Intent intent) {
        String from = null;
        if (intent != null) {
            from = intent.getStringExtra("from_tag");
            if ("splash".equals(from)) {
                return true;
            }
        }
        return false;
    }

    /**
     * An empty token fails at once with error 500 and no server call. On success the matching
     * conversation, if one is found, is opened before the callback gets onCompleted(null); the
     * callback still succeeds when no conversation is found. Server errors are passed through
     * unchanged.
     */
    public static void createRelationWithQRToken(Context context, String qrToken, ApiCallback<Void> apiCallback) {
        if (TextUtils.isEmpty(qrToken)) {
            Log.w(TAG, "createRelationWithQRToken: invalid token!");
            if (apiCallback != null) {
                apiCallback.onError(500, "invalid QR token");
            }
            return;
        }
        UserRelationInteractor interactor = new UserRelationInteractorImpl();
        interactor.init(SdkFactory.getBinderSdk(),null);
        interactor.createRelationWithQRToken(qrToken, new Interactor.Callback<UserRelation>() {

            @Override
            public void onCompleted(UserRelation userRelation) {
                Log.i(TAG, "createRelationWithQRToken: success");
                if (userRelation != null) {
                    RelationManager relationManager = MEPCoreManager.getInstance().getRelationManager();
                    if (relationManager != null) {
                        UserBinder conversation = relationManager.findConversation(userRelation);
                        if (conversation != null) {
                            new OpenChat(context, null).execute(conversation);
                        }
                    }
                }
                if (apiCallback != null) {
                    apiCallback.onCompleted(null);
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                Log.e(TAG, "createRelationWithQRToken: errorCode={}, message={}", errorCode, message);
                if (apiCallback != null) {
                    apiCallback.onError(errorCode, message);
                }
            }
        });
    }

    public static String getWelcomeString() {
        // Hours 0–11 give the morning greeting, 12–16 the afternoon one and 17–23 the evening one;
        // for example, 16:59 is afternoon and 17:00 is evening.
        int hourOfTheDay = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        if (hourOfTheDay >= 0 && hourOfTheDay < 12) {
            return ApplicationDelegate.getString(R.string.Good_Morning);
        } else if (hourOfTheDay >= 12 && hourOfTheDay < 17) {
            return ApplicationDelegate.getString(R.string.Good_Afternoon);
        } else {
            return ApplicationDelegate.getString(R.string.Good_Evening);
        }
    }

    /**
     * Reads a system property through reflection on the hidden SystemProperties class and caches
     * the result in miuiDetected, where null means not yet checked. Any reflection failure counts
     * as false and is also cached, so the lookup runs once per process.
     */
    public static boolean isMIUI() {
        if (miuiDetected != null) {
            return miuiDetected;
        }
        try {
            Class<?> cls = Class.forName("android.os.SystemProperties");
            Method declaredMethod = cls.getDeclaredMethod("get", String.class);
            String res = (String) declaredMethod.invoke(null, "ro.miui.ui.version.name");
            if (!TextUtils.isEmpty(res)) {
                miuiDetected = true;
            } else {
                miuiDetected = false;
            }
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException exception) {
            miuiDetected = false;
        }
        return miuiDetected;
    }

    /**
     * Parsing with a null region makes libphonenumber accept only numbers written with a leading +
     * and country code; other input throws and returns false, as does a number that parses but is
     * not valid.
     */
    public static boolean isValidE164PhoneNumber(String phoneNumber) {
        try {
            Phonenumber.PhoneNumber pn = PhoneNumberUtil.getInstance().parse(phoneNumber, null);
            return PhoneNumberUtil.getInstance().isValidNumber(pn);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
    
    /**
     * Builds quick-link data for the fixed help page and hands it to the registered quick-link
     * listener; if no listener is registered, nothing opens.
     */
    public static void openHelpCenter() {
        final QuickLinkData data = new QuickLinkData();
        data.setIdentity("default");
        data.setShow_screenshot(1);
        data.setUrl("http://support.sdkvendor.example");

        MEPClientInternal.QuickLinkListener quickLinkListener = MEPClientInternal.getQuickLinkListener();
        if (quickLinkListener != null) {
            quickLinkListener.onQuickLinkClick(null, null, data, null);
        }
    }

    /**
     * Same hand-off as openHelpCenter, but with the app's terms-of-service and privacy URL.
     */
    public static void openPrivacyPolicy() {
        final QuickLinkData data = new QuickLinkData();
        data.setIdentity("default");
        data.setShow_screenshot(1);
        data.setUrl(ApplicationDelegate.getInstance().getTermsOfServiceAndPrivacyPolicyUrl().toString());

        MEPClientInternal.QuickLinkListener quickLinkListener = MEPClientInternal.getQuickLinkListener();
        if (quickLinkListener != null) {
            quickLinkListener.onQuickLinkClick(null, null, data, null);
        }
    }

    /**
     * control the MXCommonItemLayout divider.
     * @param args items
     */
    public static void setMXCommonItemDivider(MXCommonItemLayout... args) {
        // Only visible items take part, so hidden rows leave no gap in the border pattern. With
        // none visible, nothing is changed.
        List<MXCommonItemLayout> visibleItems = new ArrayList<>();
        for (ConstraintLayout layout : args) {
            if (layout.getVisibility() == View.VISIBLE) {
                visibleItems.add((MXCommonItemLayout) layout);
            }
        }

        if (visibleItems.size() == 1) {
            MXCommonItemLayout commonItem = visibleItems.get(0);
            commonItem.showTopBorder(true);
            commonItem.showBottomBorder(true);
        } else if (visibleItems.size() >= 2) {
            for (int i = 0; i < visibleItems.size(); i++) {
                MXCommonItemLayout commonItemLayout = visibleItems.get(i);
                if (i == 0) {
                    commonItemLayout.showTopBorder(true);
                    commonItemLayout.showDivider(true);
                } else if (i == visibleItems.size() - 1) {
                    commonItemLayout.showTopBorder(false);
                    commonItemLayout.showBottomBorder(true);
                } else {
                    commonItemLayout.showTopBorder(false);
                    commonItemLayout.showDivider(true);
                }
            }
        }
    }
}
