/*
 * Describes one FilterMarkerView row for an Epoxy list. It holds a nullable Integer value and an
 * onUpdate callback that takes an Integer, builds the view in code, and copies both onto the view
 * when bound. A controller adds the model through addTo, and setters such as value and onUpdate
 * call onMutation first so changes made after adding can be caught. handlePreBind and
 * handlePostBind check the state again around binding. Given a previous model of the same class,
 * bind pushes only what changed, and unbind clears both properties on the view. equals and
 * hashCode drive diffing and compare listeners and onUpdate only by whether they are set.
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

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class FilterMarkerViewModel_ extends EpoxyModel<FilterMarkerView> implements GeneratedModel<FilterMarkerView>, FilterMarkerViewModelBuilder {
  /**
   * Listener fields count in equals and hashCode only by whether they are set, so replacing one
   * set listener with another leaves two models equal.
   */
  private OnModelBoundListener<FilterMarkerViewModel_, FilterMarkerView> boundListener;
  private OnModelUnboundListener<FilterMarkerViewModel_, FilterMarkerView> unboundListener;
  private OnModelVisibilityStateChangedListener<FilterMarkerViewModel_, FilterMarkerView> visibilityStateChangedListener;
  private OnModelVisibilityChangedListener<FilterMarkerViewModel_, FilterMarkerView> visibilityChangedListener;
  /**
   * Callback handed to the view with setOnUpdate; it is null until set and goes back to null on
   * reset.
   */
  private Function1<? super Integer, Unit> onUpdate = null;
  /**
   * Nullable value pushed to the view with setValue; unlike the callback, it is compared with
   * equals when diffing.
   */
  private Integer value = null;

  @Override
  public void addTo(EpoxyController controller) {
    // super.addTo registers the model, then addWithDebugValidation lets Epoxy record its state for
    // the checks in handlePreBind and handlePostBind.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public FilterMarkerView buildView(ViewGroup parent) {
    FilterMarkerView v = new FilterMarkerView(parent.getContext());
    // Wraps content in both directions, using MarginLayoutParams since no layout resource supplies
    // params for this view.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  @SuppressWarnings({
      "unchecked",
      "rawtypes"
  })
  public void handlePreBind(final EpoxyViewHolder holder, final FilterMarkerView object,
      final int position) {
    // Runs before bind and fails with this message if a setter ran after addTo.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(FilterMarkerView object) {
    // Full bind with no baseline: both properties are set on the view, even when they are null.
    super.bind(object);
    object.setValue(value);
    object.setOnUpdate(onUpdate);
  }

  @SuppressWarnings({
      "unchecked",
      "rawtypes"
  })
  @Override
  public void bind(FilterMarkerView object, EpoxyModel previousModel) {
    // A previous model of another class gives nothing to diff against, so a full bind is done
    // instead.
    if (!(previousModel instanceof FilterMarkerViewModel_)) {
      bind(object);
      return;
    }
    FilterMarkerViewModel_ that = (FilterMarkerViewModel_) previousModel;
    super.bind(object);
    // Null-aware comparison: previous 3 and new 3 skip setValue, while previous null and new 3, or
    // previous 3 and new null, call it.
    if ((value != null ? !value.equals(that.value) : that.value != null)) {
      object.setValue(value);
    }
    // Only a change between null and set reaches the view; two different non-null callbacks count
    // as the same, as in equals, so the view keeps the earlier one.
    if ((this.onUpdate== null) != (that.onUpdate== null)) {
      object.setOnUpdate(onUpdate);
    }
  }

  @Override
  @SuppressWarnings({
      "unchecked",
      "rawtypes"
  })
  public void handlePostBind(final FilterMarkerView object, final int position) {
    // The bound listener runs before the state check, so a listener that changes the model is
    // caught. onUpdated on the view is called last, after value and callback are in place.
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    object.onUpdated();
  }

  @Override
  public FilterMarkerViewModel_ onBind(
      OnModelBoundListener<FilterMarkerViewModel_, FilterMarkerView> listener) {
    // onMutation comes before the assignment, so a change to a model that was already added is
    // reported before any field changes; every setter below follows this order.
    onMutation();
    this.boundListener = listener;
    return this;
  }

  @SuppressWarnings({
      "unchecked",
      "rawtypes"
  })
  @Override
  public void unbind(FilterMarkerView object) {
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
    // Clearing the callback and value keeps a recycled view from calling back into, or showing
    // data from, this model once it is reused.
    object.setOnUpdate(null);
    object.setValue(null);
  }

  @Override
  public FilterMarkerViewModel_ onUnbind(
      OnModelUnboundListener<FilterMarkerViewModel_, FilterMarkerView> listener) {
    onMutation();
    this.unboundListener = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(@com.airbnb.epoxy.VisibilityState.Visibility final int visibilityState,
      final FilterMarkerView object) {
    // The model's own listener runs before the base class handles the visibility state.
    if (visibilityStateChangedListener != null) {
      visibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public FilterMarkerViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<FilterMarkerViewModel_, FilterMarkerView> listener) {
    onMutation();
    this.visibilityStateChangedListener = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, FilterMarkerView object) {
    if (visibilityChangedListener != null) {
      visibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public FilterMarkerViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<FilterMarkerViewModel_, FilterMarkerView> listener) {
    onMutation();
    this.visibilityChangedListener = listener;
    return this;
  }

  @Override
  public FilterMarkerViewModel_ onUpdate(Function1<? super Integer, Unit> onUpdate) {
    onMutation();
    this.onUpdate = onUpdate;
    return this;
  }

  /**
   * Plain getters; they skip onMutation because nothing changes.
   */
  public Function1<? super Integer, Unit> onUpdate() {
    return onUpdate;
  }

  @Override
  public FilterMarkerViewModel_ value(@Nullable Integer value) {
    onMutation();
    this.value = value;
    return this;
  }

  public Integer value() {
    return value;
  }

  @NonNull
  @Override
  public FilterMarkerViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @NonNull
  @Override
  public FilterMarkerViewModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @NonNull
  @Override
  public FilterMarkerViewModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @NonNull
  @Override
  public FilterMarkerViewModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @NonNull
  @Override
  public FilterMarkerViewModel_ id(@Nullable CharSequence key1, @Nullable CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @NonNull
  @Override
  public FilterMarkerViewModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @NonNull
  @Override
  public FilterMarkerViewModel_ layout(@LayoutRes int layoutRes) {
    // The view is built in buildView, so any layout resource is refused outright.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @NonNull
  @Override
  public FilterMarkerViewModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Always takes the whole row: with a 3-span grid this returns 3, whatever the position or item
    // count.
    return totalSpanCount;
  }

  @Override
  public FilterMarkerViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public FilterMarkerViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public FilterMarkerViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public FilterMarkerViewModel_ reset() {
    // Listeners, callback and value all go back to null before the base reset clears the rest.
    boundListener = null;
    unboundListener = null;
    visibilityStateChangedListener = null;
    visibilityChangedListener = null;
    this.onUpdate = null;
    this.value = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof FilterMarkerViewModel_)) return false;
    if (!super.equals(o)) return false;
    FilterMarkerViewModel_ that = (FilterMarkerViewModel_) o;
    // Listeners and onUpdate compare by presence only, while value compares with equals, so a
    // model with value 2 differs from one with 5 or null.
    if ((boundListener == null) != (that.boundListener == null)) return false;
    if ((unboundListener == null) != (that.unboundListener == null)) return false;
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) return false;
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) return false;
    if ((onUpdate == null) != (that.onUpdate== null)) return false;
    if ((value != null ? !value.equals(that.value) : that.value != null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each field adds only a 0 or 1 for presence, never the value itself. This keeps the hash
    // consistent with equals, because models equal under equals share the same presence pattern.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (onUpdate != null ? 1 : 0);
    result = 31 * result + (value != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only value is printed here, followed by the base toString.
    return "FilterMarkerViewModel_{"
        + "value_Integer=" + value
        + "}"
        + super.toString();
  }

  @Override
  protected int getViewType() {
    // Returns 0 rather than a layout id, since no layout resource backs this view.
    return 0;
  }
}
