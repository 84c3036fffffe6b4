/*
 * Epoxy model that builds a FilterAddView in code and keeps a single click function for it. A
 * controller sets that function and any optional listeners through chained setters, each guarded
 * by onMutation. On bind the function is pushed to the view, after binding the view's init runs,
 * and on unbind the click handler is cleared. No layout resource backs the view, so the layout
 * methods throw, and the item always fills the full span count of a grid.
 */
package com.rentetec.ygodeck.view.epoxy;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class FilterAddViewModel_ extends EpoxyModel<FilterAddView> implements GeneratedModel<FilterAddView>, FilterAddViewModelBuilder {
  /**
   * Optional listeners, null until set; only their presence takes part in equals and hashCode.
   */
  private OnModelBoundListener<FilterAddViewModel_, FilterAddView> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<FilterAddViewModel_, FilterAddView> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<FilterAddViewModel_, FilterAddView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<FilterAddViewModel_, FilterAddView> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Null until onClick is set; it is passed to the view on bind and compared only by null-ness in
   * equals, hashCode and the partial bind.
   */
  private Function1<? super View, Unit> onClick_Function1 = null;

  public FilterAddViewModel_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the model's state once it is added, so the pre-bind and post-bind checks can detect
    // later changes.
    addWithDebugValidation(controller);
  }

  @Override
  public FilterAddView buildView(ViewGroup parent) {
    // The view is created from the parent's context with wrap-content width and height; margin
    // layout params leave room for margins to be set on it.
    FilterAddView v = new FilterAddView(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder_epoxyGeneratedModel,
      final FilterAddView object, final int position) {
    // Runs before binding, so a setter called after addTo is reported instead of reaching the
    // view.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(FilterAddView object) {
    // The base class binds first, then the current click function goes to the view, even when it
    // is null.
    super.bind(object);
    object.onClick(this.onClick_Function1);
  }

  @Override
  public void bind(FilterAddView object, EpoxyModel previousModel) {
    // A previous model of another type gives no basis for a partial update, so the full bind runs
    // instead.
    if (!(previousModel instanceof FilterAddViewModel_)) {
      bind(object);
      return;
    }
    FilterAddViewModel_ that = (FilterAddViewModel_) previousModel;
    super.bind(object);
    // The function is pushed again only when one side is null and the other is not. For example,
    // previous null and current set pushes it; if both are set, the view keeps the function it
    // already holds.
    if ((this.onClick_Function1 == null) != (that.onClick_Function1 == null)) {
      object.onClick(this.onClick_Function1);
    }
  }

  @Override
  public void handlePostBind(final FilterAddView object, int position) {
    // Order matters here: the listener runs first, then the validation (so changes made by the
    // listener are caught), and init runs last.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // init runs after every bind, full or partial, once the click handler is already in place.
    object.init();
  }

  @Override
  public FilterAddViewModel_ onBind(
      OnModelBoundListener<FilterAddViewModel_, FilterAddView> onModelBoundListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public void unbind(FilterAddView object) {
    // The base class unbinds first and the listener is told next; clearing the click handler last
    // leaves the view holding no function from this model.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    object.onClick(null);
  }

  @Override
  public FilterAddViewModel_ onUnbind(
      OnModelUnboundListener<FilterAddViewModel_, FilterAddView> onModelUnboundListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, FilterAddView object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public FilterAddViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<FilterAddViewModel_, FilterAddView> onModelVisibilityStateChangedListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, FilterAddView object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public FilterAddViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<FilterAddViewModel_, FilterAddView> onModelVisibilityChangedListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public FilterAddViewModel_ onClick(
      Function1<? super View, Unit> onClick) {
    // Each setter calls onMutation before writing, so changes after the model is added are caught.
    onMutation();
    this.onClick_Function1 = onClick;
    return this;
  }

  /**
   * Returns the click function last set, or null.
   */
  public Function1<? super View, Unit> onClick() {
    return this.onClick_Function1;
  }

  @Override
  public FilterAddViewModel_ id(long id) {
    // The id overloads only forward to EpoxyModel and return this class so chains keep their type.
    super.id(id);
    return this;
  }

  @Override
  public FilterAddViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public FilterAddViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public FilterAddViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public FilterAddViewModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public FilterAddViewModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public FilterAddViewModel_ layout(int layoutRes) {
    // A view built in code has no layout resource, so setting one fails straight away instead of
    // at inflation time.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public FilterAddViewModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public FilterAddViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public FilterAddViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public FilterAddViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // Throws for the same reason: buildView creates the view, so no layout id exists to return.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public FilterAddViewModel_ reset() {
    // Clears every listener and the click function before the base reset, so a reused model starts
    // without callbacks.
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.onClick_Function1 = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof FilterAddViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    FilterAddViewModel_ that = (FilterAddViewModel_) o;
    // Callbacks compare by presence only: two models that each hold a different non-null function
    // are equal.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onClick_Function1 == null) != (that.onClick_Function1 == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int _result = super.hashCode();
    // With a base hash of 1 and only onClick set, the steps give 31, 961, 29791, 923521 and then
    // 923521 × 31 + 1 = 28629152.
    _result = 31 * _result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onClick_Function1 != null ? 1 : 0);
    return _result;
  }

  @Override
  public String toString() {
    // The model has no fields to print; the base class's string follows.
    return "FilterAddViewModel_{"
        + "}"
        + super.toString();
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Always takes a whole row: in a grid of 3 spans this returns 3, whatever the position or item
    // count.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    // Fixed view type 0, since this model has no layout id to derive one from.
    return 0;
  }
}
