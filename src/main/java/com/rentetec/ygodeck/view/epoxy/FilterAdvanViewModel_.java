/*
 * Models one list row that shows a required FilterValue on a FilterAdvanView, along with three
 * optional callbacks. Each setter calls onMutation and returns this, so calls chain. addTo rejects
 * the model if item was never set. bind either pushes every field to the view or, given the
 * previously bound model, only the fields that differ. unbind detaches the callbacks. equals and
 * hashCode compare item by value but compare callbacks and listeners only by whether they are
 * null, so swapping one non-null lambda for another does not count as a change.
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

import java.util.BitSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class FilterAdvanViewModel_ extends EpoxyModel<FilterAdvanView> implements GeneratedModel<FilterAdvanView>, FilterAdvanViewModelBuilder {
  private OnModelBoundListener<FilterAdvanViewModel_, FilterAdvanView> onModelBoundListener;
  private OnModelUnboundListener<FilterAdvanViewModel_, FilterAdvanView> onModelUnboundListener;
  private OnModelVisibilityStateChangedListener<FilterAdvanViewModel_, FilterAdvanView> onModelVisibilityStateChangedListener;
  private OnModelVisibilityChangedListener<FilterAdvanViewModel_, FilterAdvanView> onModelVisibilityChangedListener;
  /**
   * Only bit 0 is used, and it means item has been assigned. The 4 is just the initial capacity.
   * item() sets the bit, addTo reads it, and reset clears it.
   */
  private final BitSet assignedAttributes = new BitSet(4);
  private FilterValue item;

  /**
   * The callbacks start as null, so a view bound to a model that never set them receives null.
   */
  private Function1<? super FilterValue, Unit> onUpdate = null;
  private Function0<Unit> onClose = null;
  private Function1<? super View, Unit> onClick = null;

  @Override
  public void addTo(EpoxyController epoxyController) {
    // The base registration and debug validation run first, and only then is the required-item
    // check made.
    super.addTo(epoxyController);
    addWithDebugValidation(epoxyController);
    // item() rejects null before setting bit 0, so a clear bit means item was never assigned since
    // construction or the last reset.
    if (!assignedAttributes.get(0)) {
      throw new IllegalStateException("A value is required for item");
    }
  }

  @Override
  public FilterAdvanView buildView(ViewGroup parent) {
    FilterAdvanView v = new FilterAdvanView(parent.getContext());
    // The row fills the parent's width and wraps its height, which matches getSpanSize taking the
    // whole span.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, final FilterAdvanView view, final int position) {
    // This throws if any setter ran after addTo, because the model's state must stay fixed from
    // being added until it is bound.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);

  }

  @Override
  public void bind(FilterAdvanView view) {
    super.bind(view);

    // The item is applied before the callbacks on a full bind.
    view.item(item);
    view.onClose(onClose);
    view.onClick(onClick);
    view.onUpdate(onUpdate);
  }

  @Override
  public void bind(FilterAdvanView view, EpoxyModel<?> previousModel) {
    // A previous model of another type gives nothing to diff against, so every field is applied.
    if (!(previousModel instanceof FilterAdvanViewModel_)) {
      bind(view);
      return;
    }
    FilterAdvanViewModel_ that = (FilterAdvanViewModel_) previousModel;
    super.bind(view);
    // item is compared with equals. If the old and new FilterValue are equal, view.item is
    // skipped. A change in either direction between null and non-null still calls it.
    if ((item != null ? !item.equals(that.item) : that.item != null)) {
      view.item(item);
    }
    // Only whether a callback is null is compared, so a new non-null lambda replacing an old
    // non-null one is not pushed to the view by this path.
    if ((onClose == null) != (that.onClose == null)) {
      view.onClose(onClose);
    }
    if ((onClick == null) != (that.onClick == null)) {
      view.onClick(onClick);
    }
    if ((onUpdate == null) != (that.onUpdate == null)) {
      view.onUpdate(onUpdate);
    }
  }

  @Override
  public void handlePostBind(final FilterAdvanView object, int position) {
    if (onModelBoundListener != null) {
      onModelBoundListener.onModelBound(this, object, position);
    }
    // The bound listener runs before this check, so a listener that mutates the model makes it
    // throw. init() is then called after every bind, as the last step.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    object.init();
  }

  @Override
  public FilterAdvanViewModel_ onBind(OnModelBoundListener<FilterAdvanViewModel_, FilterAdvanView> listener) {
    // Each listener and attribute setter calls onMutation before storing, so the base class can
    // detect changes made after the model was added.
    onMutation();
    this.onModelBoundListener = listener;
    return this;
  }

  @Override
  public void unbind(FilterAdvanView view) {
    super.unbind(view);
    if (onModelUnboundListener != null) {
      onModelUnboundListener.onModelUnbound(this, view);
    }
    // The view's callbacks are cleared when it is recycled so it keeps no references to this
    // model's lambdas. item is left on the view.
    view.onUpdate(null);
    view.onClose(null);
    view.onClick(null);
  }

  @Override
  public FilterAdvanViewModel_ onUnbind(OnModelUnboundListener<FilterAdvanViewModel_, FilterAdvanView> listener) {
    onMutation();
    this.onModelUnboundListener = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, FilterAdvanView view) {
    // The registered listener is notified before the base class handles the new visibility state.
    if (onModelVisibilityStateChangedListener != null) {
      onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, view, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, view);
  }

  @Override
  public FilterAdvanViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<FilterAdvanViewModel_, FilterAdvanView> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, FilterAdvanView view) {
    if (onModelVisibilityChangedListener != null) {
      onModelVisibilityChangedListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  @Override
  public FilterAdvanViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<FilterAdvanViewModel_, FilterAdvanView> listener) {
    onMutation();
    this.onModelVisibilityChangedListener = listener;
    return this;
  }

  @Override
  public FilterAdvanViewModel_ item(FilterValue item) {
    // Rejecting null here keeps the rule that bit 0 set implies a non-null item.
    if (item == null) {
      throw new IllegalArgumentException("item cannot be null");
    }
    assignedAttributes.set(0);
    onMutation();
    this.item = item;
    return this;
  }

  public FilterValue item() {
    return item;
  }

  public FilterAdvanViewModel_ onUpdate(
      Function1<? super FilterValue, Unit> onUpdate) {
    onMutation();
    this.onUpdate = onUpdate;
    return this;
  }

  public Function1<? super FilterValue, Unit> onUpdate() {
    return onUpdate;
  }

  public FilterAdvanViewModel_ onClose(Function0<Unit> onClose) {
    onMutation();
    this.onClose = onClose;
    return this;
  }

  public Function0<Unit> onClose() {
    return onClose;
  }

  public FilterAdvanViewModel_ onClick(
      Function1<? super View, Unit> onClick) {
    onMutation();
    this.onClick = onClick;
    return this;
  }

  public Function1<? super View, Unit> onClick() {
    return onClick;
  }

  /**
   * Each id overload passes through to the base class and only narrows the return type so chaining
   * keeps this class.
   */
  public FilterAdvanViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  public FilterAdvanViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  public FilterAdvanViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  public FilterAdvanViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  public FilterAdvanViewModel_ id(CharSequence key1, CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  public FilterAdvanViewModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  public FilterAdvanViewModel_ layout(
      int layoutRes) {
    // The view is constructed in code by buildView, so there is no layout resource to set.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public FilterAdvanViewModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public FilterAdvanViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public FilterAdvanViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public FilterAdvanViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public FilterAdvanViewModel_ reset() {
    // Clearing every listener, attribute and the bit set makes addTo throw again until item is
    // reassigned.
    onModelBoundListener = null;
    onModelUnboundListener = null;
    onModelVisibilityStateChangedListener = null;
    onModelVisibilityChangedListener = null;
    assignedAttributes.clear();
    item = null;
    onUpdate = null;
    onClose = null;
    onClick = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof FilterAdvanViewModel_)) return false;
    if (!super.equals(o)) return false;
    FilterAdvanViewModel_ that = (FilterAdvanViewModel_) o;
    // Listeners count only by presence, so two models with different non-null listeners are still
    // equal.
    if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
      return false;
    }
    if ((onModelUnboundListener == null) != (that.onModelUnboundListener == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener == null) != (that.onModelVisibilityChangedListener == null)) {
      return false;
    }
    if ((item != null ? !item.equals(that.item) : that.item != null)) {
      return false;
    }
    if ((onUpdate == null) != (that.onUpdate == null)) {
      return false;
    }
    if ((onClose == null) != (that.onClose == null)) {
      return false;
    }
    if ((onClick == null) != (that.onClick == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int _result = super.hashCode();
    // Each listener or callback adds 1 or 0, matching the null-only comparison in equals, so equal
    // models always hash alike. For example, two models with the same item and only onClose set
    // get the same result.
    _result = 31 * _result + (onModelBoundListener != null ? 1 : 0);
    _result = 31 * _result + (onModelUnboundListener != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityChangedListener != null ? 1 : 0);
    _result = 31 * _result + (item != null ? item.hashCode() : 0);
    _result = 31 * _result + (onUpdate != null ? 1 : 0);
    _result = 31 * _result + (onClose != null ? 1 : 0);
    _result = 31 * _result + (onClick != null ? 1 : 0);
    return _result;
  }

  @Override
  public String toString() {
    // Only item appears in the text, followed by the base class's own description.
    return "FilterAdvanViewModel_{"
        + "item_FilterValue=" + item
        + "}" + super.toString();
  }

  @Override
  public int getSpanSize(int spanCount, int position, int itemCount) {
    // Returning spanCount makes the row span the whole grid width. With 3 spans, for example, it
    // takes all 3.
    return spanCount;
  }

  @Override
  protected int getViewType() {
    return 0;
  }
}
