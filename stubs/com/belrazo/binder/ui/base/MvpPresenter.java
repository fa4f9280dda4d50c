/*
 * Stand-in for the vendor UI framework's MVP presenter type (vendor library, can't be had).
 */
package com.belrazo.binder.ui.base;

public interface MvpPresenter<V, D> {
    void initialize(D data);

    void cleanup();

    void onViewCreate(V view);

    void onViewDestroy();
}
