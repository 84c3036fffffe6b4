package com.rentetec.ygodeck.view.epoxy;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A builder interface for generating an Epoxy model from {@link FilterButtonMultiView}
 */
@EpoxyBuildScope
public interface FilterButtonMultiViewModelBuilder {

  /**
   * Attribute setters for FilterButtonMultiView. Each returns the builder so calls can be chained,
   * like the listener, span and id methods below.
   */
  FilterButtonMultiViewModelBuilder arrayId(int arrayId);
  /**
   * selected is a primitive int, so it cannot be null. Any range it must fall in is not enforced
   * by this interface.
   */
  FilterButtonMultiViewModelBuilder selected(int selected);
  /**
   * onSelect gets a boxed Integer through Kotlin's Function1 and must return Unit, so Java callers
   * return Unit.INSTANCE.
   */
  FilterButtonMultiViewModelBuilder onSelect(Function1<? super Integer, Unit> onSelect);

  /**
   * Register a listener to be called when this model is bound to a view.
   */
  FilterButtonMultiViewModelBuilder onBind(OnModelBoundListener<FilterButtonMultiViewModel_, FilterButtonMultiView> listener);

  /**
   * Register a listener to be called when this model is unbound from a view.
   */
  FilterButtonMultiViewModelBuilder onUnbind(
      OnModelUnboundListener<FilterButtonMultiViewModel_, FilterButtonMultiView> listener);

  /**
   * Register a listener to be called when the visibility state of the model changes.
   */
  FilterButtonMultiViewModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<FilterButtonMultiViewModel_, FilterButtonMultiView> listener);

  /**
   * Register a listener to be called when the visibility of the model changes.
   */
  FilterButtonMultiViewModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<FilterButtonMultiViewModel_, FilterButtonMultiView> listener);

  /**
   * Set a custom span size for this model.
   */
  FilterButtonMultiViewModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * Set a stable id for the model.
   */
  FilterButtonMultiViewModelBuilder id(long id);

  /**
   * Set a stable id from two longs.
   */
  FilterButtonMultiViewModelBuilder id(long id1, long id2);

  /**
   * Set a stable id from a string key.
   */
  FilterButtonMultiViewModelBuilder id(CharSequence key);

  /**
   * Set a stable id from a string key and a secondary long key.
   */
  FilterButtonMultiViewModelBuilder id(CharSequence key, long secondaryKey);

  /**
   * Set a stable id from any number of numbers.
   */
  FilterButtonMultiViewModelBuilder id(Number... ids);

  /**
   * Set a stable id from any number of string keys.
   */
  FilterButtonMultiViewModelBuilder id(CharSequence key1, CharSequence... keys);
}
