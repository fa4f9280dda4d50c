/*
 * Holds typed references to the six child views of the fragment_data_tile_reload layout, plus the
 * three bindable values that decide what the tile shows: status, hasTitle and isExclusionsApplied.
 * Callers get an instance from inflate or bind, which pass the layout id and a binding component
 * to ViewDataBinding. ViewDataBinding then builds the concrete subclass. The setters are abstract,
 * and the subclass implements them to store the value and schedule a rebind. The getters only
 * return the last stored value, so they read null or false until a setter has run.
 */
package com.nornezo.am.dorrolor.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.nornezo.am.dorrolor.components.R;
import com.nornezo.am.dorrolor.components.phoenix.inline.ErrorTile;
import com.nornezo.am.dorrolor.components.phoenix.inline.NoDataTile;
import com.nornezo.am.dorrolor.components.phoenix.sectionTile.SectionHeader;
import com.nornezo.am.dorrolor.core.common.models.Status;

public abstract class FragmentDataTileReloadBinding extends ViewDataBinding {
  @NonNull
  public final ErrorTile errorTile;

  @NonNull
  public final ShimmerFrameLayout loader;

  @NonNull
  public final SectionHeader sectionHeader;

  @NonNull
  public final TextView showingDateRange;

  @NonNull
  public final FrameLayout tileContent;

  @NonNull
  public final NoDataTile unavailableTile;

  /**
   * Last status given to setStatus, read by the subclass on each rebind to pick which of the
   * error, loader and content views is visible; null until first set.
   */
  @Bindable
  protected Status mStatus;

  @Bindable
  protected boolean mHasTitle;

  /**
   * Boxed so a caller can pass null; the subclass unboxes it with safeUnbox, which turns null into
   * false.
   */
  @Bindable
  protected Boolean mIsExclusionsApplied;

  /**
   * The view arguments are assigned once here and never reassigned. _localFieldCount tells the
   * base class how many observable fields it must track.
   */
  protected FragmentDataTileReloadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ErrorTile errorTile, ShimmerFrameLayout loader, SectionHeader sectionHeader,
      TextView showingDateRange, FrameLayout tileContent, NoDataTile unavailableTile) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorTile = errorTile;
    this.loader = loader;
    this.sectionHeader = sectionHeader;
    this.showingDateRange = showingDateRange;
    this.tileContent = tileContent;
    this.unavailableTile = unavailableTile;
  }

  /**
   * The subclass stores the value, marks it dirty and asks for a rebind, so views change on the
   * next binding pass, not during this call.
   */
  public abstract void setStatus(@Nullable Status status);

  @Nullable
  public Status getStatus() {
    return mStatus;
  }

  public abstract void setHasTitle(boolean hasTitle);

  public boolean getHasTitle() {
    return mHasTitle;
  }

  public abstract void setIsExclusionsApplied(@Nullable Boolean isExclusionsApplied);

  @Nullable
  public Boolean getIsExclusionsApplied() {
    return mIsExclusionsApplied;
  }

  /**
   * Uses the default binding component. With attachToRoot true, the inflated view is added to
   * root, which must then be non-null.
   */
  @NonNull
  public static FragmentDataTileReloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDataTileReloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDataTileReloadBinding>inflateInternal(inflater, R.layout.fragment_data_tile_reload, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and leaves the view detached, so the layout params on the layout's
   * root element are not resolved against any container.
   */
  @NonNull
  public static FragmentDataTileReloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDataTileReloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDataTileReloadBinding>inflateInternal(inflater, R.layout.fragment_data_tile_reload, null, false, component);
  }

  /**
   * Wraps a view that has already been inflated from this layout instead of inflating a new one.
   */
  @NonNull
  public static FragmentDataTileReloadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDataTileReloadBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which binding to build for the view; the cast relies on
    // that binding being this type.
    return (FragmentDataTileReloadBinding)bind(component, view, R.layout.fragment_data_tile_reload);
  }
}
