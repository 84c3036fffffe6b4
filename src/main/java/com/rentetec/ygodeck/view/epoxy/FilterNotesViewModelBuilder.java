/*
 * Declares the chainable setters a caller uses to configure a FilterNotesView row model, each
 * returning the builder so calls can be strung together; FilterNotesViewModel_ implements it. Only
 * listeners, ids and span size can be set.
 */
package com.rentetec.ygodeck.view.epoxy;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * A typed EpoxyModelBuilder for FilterNotesViewModel_, FilterNotesView
 */
@EpoxyBuildScope
public interface FilterNotesViewModelBuilder {
  /**
   * Listener setters take the concrete model and view types, so callbacks receive them without
   * casts.
   */
  FilterNotesViewModelBuilder onBind(
      OnModelBoundListener<FilterNotesViewModel_, FilterNotesView> listener);

  FilterNotesViewModelBuilder onUnbind(
      OnModelUnboundListener<FilterNotesViewModel_, FilterNotesView> listener);

  FilterNotesViewModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<FilterNotesViewModel_, FilterNotesView> listener);

  FilterNotesViewModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<FilterNotesViewModel_, FilterNotesView> listener);

  /**
   * Id overloads let the row be keyed by numbers, text or a mix of both.
   */
  FilterNotesViewModelBuilder id(long id);

  FilterNotesViewModelBuilder id(@Nullable CharSequence key);

  FilterNotesViewModelBuilder id(@Nullable CharSequence key1, @Nullable CharSequence... key2);

  FilterNotesViewModelBuilder id(long key1, long key2);

  FilterNotesViewModelBuilder id(@Nullable CharSequence key, long id);

  FilterNotesViewModelBuilder id(@Nullable Number... ids);

  /**
   * Accepts null, which leaves the model with no custom span callback.
   */
  FilterNotesViewModelBuilder spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
