/*
 * Declares the chainable setters a controller uses to configure the FilterAddView model. Each one
 * returns the builder so calls can be strung together, and FilterAddViewModel_ implements them
 * with its own class as the return type.
 */
package com.rentetec.ygodeck.view.epoxy;

import android.view.View;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A Builder Interface for generated subclasses of a {@link com.airbnb.epoxy.EpoxyModel}
 * for {@link FilterAddView}
 */
@EpoxyBuildScope
public interface FilterAddViewModelBuilder {

  /**
   * The six id overloads build the model's identity from numbers, strings, or a mix of both.
   */
  FilterAddViewModelBuilder id(long id);

  FilterAddViewModelBuilder id(long id1, long id2);

  FilterAddViewModelBuilder id(CharSequence key);

  FilterAddViewModelBuilder id(CharSequence key, long id);

  FilterAddViewModelBuilder id(CharSequence key1, CharSequence... keys);

  FilterAddViewModelBuilder id(Number... ids);

  /**
   * The click handler the model hands to the view on bind: a Kotlin function that receives the
   * clicked View.
   */
  FilterAddViewModelBuilder onClick(Function1<? super View, Unit> onClick);

  /**
   * Lifecycle and visibility listeners; each one receives the model together with the
   * FilterAddView it is attached to.
   */
  FilterAddViewModelBuilder onBind(
      OnModelBoundListener<FilterAddViewModel_, FilterAddView> onModelBoundListener);

  FilterAddViewModelBuilder onUnbind(
      OnModelUnboundListener<FilterAddViewModel_, FilterAddView> onModelUnboundListener);

  FilterAddViewModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<FilterAddViewModel_, FilterAddView> onModelVisibilityStateChangedListener);

  FilterAddViewModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<FilterAddViewModel_, FilterAddView> onModelVisibilityChangedListener);

  /**
   * Replaces the span size the model would otherwise report in a grid.
   */
  FilterAddViewModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
