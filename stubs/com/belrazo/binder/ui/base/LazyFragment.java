/*
 * Stand-in for the vendor UI framework's lazily loading fragment (vendor library, can't be had):
 * the content is built in onCreateViewLazy, inflated with setContentView into the fragment's
 * container.
 */
package com.belrazo.binder.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class LazyFragment extends MXFragment {
    private FrameLayout container;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        container = new FrameLayout(inflater.getContext());
        return container;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onCreateViewLazy(savedInstanceState);
    }

    protected void onCreateViewLazy(Bundle savedInstanceState) {}

    protected void setContentView(int layoutRes) {
        container.removeAllViews();
        LayoutInflater.from(container.getContext()).inflate(layoutRes, container, true);
    }

    protected View findViewById(int id) {
        return container == null ? null : container.findViewById(id);
    }
}
