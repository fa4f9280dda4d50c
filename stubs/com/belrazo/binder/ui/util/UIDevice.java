/*
 * Stand-in for the vendor UI framework's device metrics helper (vendor library, can't be had).
 */
package com.belrazo.binder.ui.util;

import android.content.Context;

public final class UIDevice {
    private UIDevice() {}

    public static void hideSoftKeyboard(android.app.Activity activity) {
        hideSoftKeyboard(activity, activity.getCurrentFocus() != null ? activity.getCurrentFocus() : activity.getWindow().getDecorView());
    }

    public static void showBlackBgToast(Context context, String text) {
        android.widget.Toast.makeText(context, text, android.widget.Toast.LENGTH_SHORT).show();
    }

    public static void showToastMessage(Context context, String text) {
        android.widget.Toast.makeText(context, text, android.widget.Toast.LENGTH_SHORT).show();
    }

    public static void hideSoftKeyboard(android.app.Activity activity, android.view.View view) {
        android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager)
                activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int dip2px(Context context, float dip) {
        return Math.round(dip * context.getResources().getDisplayMetrics().density);
    }

    /** Opens the fragment (by class name, with its arguments) in the host screen class. */
    public static void showAdaptiveUI(Context context, Class<?> hostActivity, String fragmentName, android.os.Bundle args) {
        android.content.Intent intent = new android.content.Intent(context, hostActivity)
                .putExtra("fragment", fragmentName).putExtra("args", args);
        context.startActivity(intent);
    }
}
