/*
 * Stand-in for the vendor UI framework's MVP presenter base (vendor library, can't be had): keeps
 * the view while it exists.
 */
package com.belrazo.binder.ui.base;

public abstract class MvpPresenterBase<V, D> implements MvpPresenter<V, D> {
    protected V mView;

    protected void showProgress() {
        if (mView instanceof MvpView) ((MvpView) mView).showProgress();
    }

    protected void hideProgress() {
        if (mView instanceof MvpView) ((MvpView) mView).hideProgress();
    }

    @Override
    public void initialize(D data) {}

    @Override
    public void cleanup() {
        mView = null;
    }

    @Override
    public void onViewCreate(V view) {
        mView = view;
    }

    @Override
    public void onViewDestroy() {
        mView = null;
    }
}
