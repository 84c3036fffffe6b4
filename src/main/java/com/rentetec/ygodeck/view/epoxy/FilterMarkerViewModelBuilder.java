/*
 * Declares the chainable setters used to configure a FilterMarkerViewModel_ inside an Epoxy build
 * scope; every method returns the builder so calls can follow one another. Besides ids, span size
 * and the four lifecycle listeners, it sets a nullable Integer value and a callback that receives
 * an Integer.
 */
package com.rentetec.ygodeck.view.epoxy;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

@EpoxyBuildScope
public interface FilterMarkerViewModelBuilder {
  FilterMarkerViewModelBuilder id(long id);

  FilterMarkerViewModelBuilder id(long id1, long id2);

  FilterMarkerViewModelBuilder id(CharSequence key);

  FilterMarkerViewModelBuilder id(CharSequence key, long id);

  /**
   * Builds one id from a first key plus any number of further keys.
   */
  FilterMarkerViewModelBuilder id(CharSequence key1, CharSequence... key);

  FilterMarkerViewModelBuilder id(Number... id);

  FilterMarkerViewModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * Takes a boxed Integer, so callers may pass null.
   */
  FilterMarkerViewModelBuilder value(Integer value);

  FilterMarkerViewModelBuilder onUpdate(Function1<? super Integer, Unit> onUpdate);

  /**
   * Listener typed to the marker model and view, called with both when the view is bound.
   */
  FilterMarkerViewModelBuilder onBind(
      OnModelBoundListener<FilterMarkerViewModel_, FilterMarkerView> listener);

  FilterMarkerViewModelBuilder onUnbind(
      OnModelUnboundListener<FilterMarkerViewModel_, FilterMarkerView> listener);

  FilterMarkerViewModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<FilterMarkerViewModel_, FilterMarkerView> listener);

  FilterMarkerViewModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<FilterMarkerViewModel_, FilterMarkerView> listener);
}
