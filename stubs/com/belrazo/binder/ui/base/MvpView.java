/*
 * Stand-in for the vendor UI framework's MVP view type (vendor library, can't be had).
 */
package com.belrazo.binder.ui.base;

public interface MvpView {
    void showProgress();

    void hideProgress();
}
