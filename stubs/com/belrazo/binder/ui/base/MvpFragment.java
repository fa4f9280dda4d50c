/*
 * Stand-in for the vendor UI framework's MVP fragment base (vendor library, can't be had): holds
 * the presenter and the root view; the presenter hears the view's end and is cleaned up with the
 * fragment.
 */
package com.belrazo.binder.ui.base;

import android.view.View;

public class MvpFragment<P extends MvpPresenter> extends MXFragment {
    protected P mPresenter;
    protected View mRootView;

    @Override
    public void onDestroyView() {
        if (mPresenter != null) mPresenter.onViewDestroy();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) mPresenter.cleanup();
        super.onDestroy();
    }
}
