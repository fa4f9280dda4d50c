/*
 * Stand-in for the SDK's dashboard content (vendor SDK screen, can't be had): lists the names of
 * the signed-in user's conversations from the binder core's timeline.
 */
package com.belrazo.mepsdk.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.core.MEPCoreManager;

public class DashboardFragment extends Fragment {
    public static final String TAG = "DashboardFragment";

    public interface OnScrollListener {
        void onLayoutChange(int scrollHeight);
    }

    private OnScrollListener scrollListener;

    public static DashboardFragment newInstance(boolean traceInstall, boolean showHeader) {
        DashboardFragment f = new DashboardFragment();
        Bundle args = new Bundle();
        args.putBoolean("trace_install", traceInstall);
        args.putBoolean("show_header", showHeader);
        f.setArguments(args);
        return f;
    }

    public void setOnScrollListener(OnScrollListener l) {
        scrollListener = l;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        for (UserBinder binder : MEPCoreManager.getInstance().getTimelineBinders()) {
            TextView row = new TextView(inflater.getContext());
            row.setText(binder.getName());
            row.setPadding(32, 24, 32, 24);
            list.addView(row);
        }
        list.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
            if (scrollListener != null) scrollListener.onLayoutChange(b - t);
        });
        return list;
    }
}
