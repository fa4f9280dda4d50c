/*
 * Stand-in for the vendor UI framework's lazily loading fragment (vendor library, can't be had).
 */
package com.belrazo.binder.ui.base;

public class LazyFragment extends MXFragment {
}
