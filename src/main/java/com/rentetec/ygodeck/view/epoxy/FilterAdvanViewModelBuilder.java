/*
 * Declares the chainable setters used to configure the FilterAdvanView model: its ids, the
 * FilterValue item, three Kotlin callbacks, the Epoxy lifecycle and visibility listeners, and a
 * span-size override. Each setter returns the builder so the calls can be chained.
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
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * A Builder Interface for generated subclasses of a {@link com.airbnb.epoxy.EpoxyModel}
 * for {@link FilterAdvanView}
 */
@EpoxyBuildScope
public interface FilterAdvanViewModelBuilder {

  /**
   * The six id overloads build the model's identity from numbers, strings, or both.
   */
  FilterAdvanViewModelBuilder id(long id);

  FilterAdvanViewModelBuilder id(long id1, long id2);

  FilterAdvanViewModelBuilder id(CharSequence key);

  FilterAdvanViewModelBuilder id(CharSequence key, long id);

  FilterAdvanViewModelBuilder id(CharSequence key1, CharSequence... keys);

  FilterAdvanViewModelBuilder id(Number... ids);

  /**
   * The FilterValue the model carries for its view.
   */
  FilterAdvanViewModelBuilder item(FilterValue value);

  /**
   * A click handler that receives the View; onClose takes no argument, while onUpdate receives a
   * FilterValue.
   */
  FilterAdvanViewModelBuilder onClick(Function1<? super View, Unit> onClick);

  FilterAdvanViewModelBuilder onClose(Function0<Unit> onClose);

  /**
   * The bind and unbind listeners receive the model and the FilterAdvanView it is attached to.
   */
  FilterAdvanViewModelBuilder onBind(
      OnModelBoundListener<FilterAdvanViewModel_, FilterAdvanView> onModelBoundListener);

  FilterAdvanViewModelBuilder onUpdate(Function1<? super FilterValue, Unit> onUpdate);

  FilterAdvanViewModelBuilder onUnbind(
      OnModelUnboundListener<FilterAdvanViewModel_, FilterAdvanView> onModelUnboundListener);

  /**
   * Visibility listeners are called as the view's visibility state or visible size changes.
   */
  FilterAdvanViewModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<FilterAdvanViewModel_, FilterAdvanView> onModelVisibilityStateChangedListener);

  FilterAdvanViewModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<FilterAdvanViewModel_, FilterAdvanView> onModelVisibilityChangedListener);

  /**
   * Replaces the span size the model would otherwise report in a grid.
   */
  FilterAdvanViewModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
