/*
 * Declares the data-binding holder for the dash_updater layout: two TextViews, newDb and progress,
 * an update Button, and a DbVm variable that drives them. The concrete subclass supplies setVm and
 * the binding logic, while the static inflate and bind methods here only route to the data binding
 * library, which creates the binding for R.layout.dash_updater. Callers inflate or bind, call
 * setVm, and read the public view fields.
 */
package com.rentetec.ygodeck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rentetec.ygodeck.R;
import com.rentetec.ygodeck.arch.DbVm;

public abstract class DashUpdaterBinding extends ViewDataBinding {
  @NonNull
  public final TextView newDb;

  @NonNull
  public final TextView progress;

  @NonNull
  public final Button update;

  /**
   * Written by the subclass's setVm and read by getVm; it stays null until a model is set.
   */
  @Bindable
  protected DbVm mVm;

  protected DashUpdaterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull TextView newDb, @NonNull TextView progress, @NonNull Button update) {
    super(_bindingComponent, _root, _localFieldCount);
    this.newDb = newDb;
    this.progress = progress;
    this.update = update;
  }

  public abstract void setVm(@Nullable DbVm vm);

  @Nullable
  public DbVm getVm() {
    return mVm;
  }

  @NonNull
  public static DashUpdaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the process-wide default DataBindingComponent, which stays null unless one was
    // installed through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DashUpdaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DashUpdaterBinding>inflateInternal(inflater, R.layout.dash_updater, root, attachToRoot, component);
  }

  @NonNull
  public static DashUpdaterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DashUpdaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DashUpdaterBinding>inflateInternal(inflater, R.layout.dash_updater, null, false, component);
  }

  /**
   * Binds an already inflated view, which must come from dash_updater so the library can match it
   * to this layout.
   */
  public static DashUpdaterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DashUpdaterBinding bind(@NonNull View view, @Nullable Object component) {
    return (DashUpdaterBinding)bind(component, view, R.layout.dash_updater);
  }
}
