/*
 * Describes a FilterNotesView row for an Epoxy list that carries no data of its own: the view is
 * created in code, and binding passes straight to the base class. A controller adds it through
 * addTo, and the checks in handlePreBind and handlePostBind fail if the model was changed after
 * being added or during binding. Setters for the four listeners call onMutation before assigning.
 * The listeners are invoked on bind, unbind and visibility changes. With no properties, equals and
 * hashCode look only at the base state and at whether each listener is set.
 */
package com.rentetec.ygodeck.view.epoxy;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.ModelView;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public class FilterNotesViewModel_ extends EpoxyModel<FilterNotesView> implements GeneratedModel<FilterNotesView>, FilterNotesViewModelBuilder {
  /**
   * Listeners count in equals only by presence, so swapping one set listener for another leaves
   * two models equal.
   */
  private OnModelBoundListener<FilterNotesViewModel_, FilterNotesView> boundListener;
  private OnModelUnboundListener<FilterNotesViewModel_, FilterNotesView> unboundListener;
  private OnModelVisibilityStateChangedListener<FilterNotesViewModel_, FilterNotesView> visibilityStateChangedListener;
  private OnModelVisibilityChangedListener<FilterNotesViewModel_, FilterNotesView> visibilityChangedListener;

  @Override
  public void addTo(EpoxyController controller) {
    // super.addTo registers the model, after which addWithDebugValidation lets Epoxy record its
    // state for the later binding checks.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public FilterNotesView buildView(ViewGroup parent) {
    FilterNotesView v = new FilterNotesView(parent.getContext());
    // Wraps its content's width and height.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  @SuppressWarnings({
      "unchecked",
      "rawtypes"
  })
  public void handlePreBind(final EpoxyViewHolder holder, final FilterNotesView object,
      final int position) {
    // Runs before bind and fails with this message if any setter ran after addTo.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(FilterNotesView object) {
    // Only the base bind is needed because the model holds no properties for the view.
    super.bind(object);
  }

  @SuppressWarnings({
      "unchecked",
      "rawtypes"
  })
  @Override
  public void bind(FilterNotesView object, EpoxyModel previousModel) {
    // A previous model of another class falls back to a full bind. With one of this class there is
    // still nothing to diff, so only the base bind runs.
    if (!(previousModel instanceof FilterNotesViewModel_)) {
      bind(object);
      return;
    }
    FilterNotesViewModel_ that = (FilterNotesViewModel_) previousModel;
    super.bind(object);
  }

  @Override
  @SuppressWarnings({
      "unchecked",
      "rawtypes"
  })
  public void handlePostBind(final FilterNotesView object, final int position) {
    // The bound listener runs before the check, so a listener that changes the model is caught by
    // it.
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public FilterNotesViewModel_ onBind(
      OnModelBoundListener<FilterNotesViewModel_, FilterNotesView> listener) {
    // onMutation precedes every listener assignment, so a change to a model already added to a
    // controller is reported before the field changes.
    onMutation();
    this.boundListener = listener;
    return this;
  }

  @SuppressWarnings({
      "unchecked",
      "rawtypes"
  })
  @Override
  public void unbind(FilterNotesView object) {
    // The base unbind runs first, then the unbound listener; the view holds no model data to
    // clear.
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
  }

  @Override
  public FilterNotesViewModel_ onUnbind(
      OnModelUnboundListener<FilterNotesViewModel_, FilterNotesView> listener) {
    onMutation();
    this.unboundListener = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(@com.airbnb.epoxy.VisibilityState.Visibility final int visibilityState,
      final FilterNotesView object) {
    // The model's listener runs first, then the base handling.
    if (visibilityStateChangedListener != null) {
      visibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public FilterNotesViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<FilterNotesViewModel_, FilterNotesView> listener) {
    onMutation();
    this.visibilityStateChangedListener = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, FilterNotesView object) {
    if (visibilityChangedListener != null) {
      visibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public FilterNotesViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<FilterNotesViewModel_, FilterNotesView> listener) {
    onMutation();
    this.visibilityChangedListener = listener;
    return this;
  }

  @NonNull
  @Override
  public FilterNotesViewModel_ id(long id) {
    // Id overloads forward to EpoxyModel and return the typed model so chains keep their type.
    super.id(id);
    return this;
  }

  @NonNull
  @Override
  public FilterNotesViewModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @NonNull
  @Override
  public FilterNotesViewModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @NonNull
  @Override
  public FilterNotesViewModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @NonNull
  @Override
  public FilterNotesViewModel_ id(@Nullable CharSequence key1, @Nullable CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @NonNull
  @Override
  public FilterNotesViewModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @NonNull
  @Override
  public FilterNotesViewModel_ layout(@LayoutRes int layoutRes) {
    // Views are built in buildView, so a layout resource is rejected.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @NonNull
  @Override
  public FilterNotesViewModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Full width: for a grid of 4 spans this returns 4, whatever the position or item count.
    return totalSpanCount;
  }

  @Override
  public FilterNotesViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public FilterNotesViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public FilterNotesViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // No layout resource exists for this view, so asking for a default one fails.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public FilterNotesViewModel_ reset() {
    // Clears all four listeners, then lets the base reset the rest.
    boundListener = null;
    unboundListener = null;
    visibilityStateChangedListener = null;
    visibilityChangedListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof FilterNotesViewModel_)) return false;
    if (!super.equals(o)) return false;
    FilterNotesViewModel_ that = (FilterNotesViewModel_) o;
    // Only the presence of each listener is compared; which listener it is does not matter.
    if ((boundListener == null) != (that.boundListener == null)) return false;
    if ((unboundListener == null) != (that.unboundListener == null)) return false;
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) return false;
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds a 1 or 0, so the hash follows the same presence pattern that equals
    // checks.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // With no properties to print, the braces stay empty before the base text.
    return "FilterNotesViewModel_{"
        + "}"
        + super.toString();
  }

  @Override
  protected int getViewType() {
    // Returns 0 instead of a layout id, since no layout resource exists for this view.
    return 0;
  }
}
