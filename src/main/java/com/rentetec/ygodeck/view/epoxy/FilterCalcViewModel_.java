/*
 * Holds an int value and a String callback for one full-width FilterCalcView row in an Epoxy list,
 * and pushes both onto the view when RecyclerView binds it. Each setter calls onMutation and
 * returns this, so calls chain while the model is being built. After addTo, the checks in
 * handlePreBind and handlePostBind catch any later change to the model. When rebinding over a
 * previous model of this type, only changed properties are written to the view. equals and
 * hashCode compare value exactly but compare callbacks and listeners only by whether they are set.
 */
package com.rentetec.ygodeck.view.epoxy;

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

public class FilterCalcViewModel_ extends EpoxyModel<FilterCalcView>
    implements GeneratedModel<FilterCalcView>, FilterCalcViewModelBuilder {
  /**
   * Called from handlePostBind once the view holds this model's state; null means no hook.
   */
  private OnModelBoundListener<FilterCalcViewModel_, FilterCalcView> onModelBoundListener;

  private OnModelUnboundListener<FilterCalcViewModel_, FilterCalcView> onModelUnboundListener;

  private OnModelVisibilityStateChangedListener<FilterCalcViewModel_, FilterCalcView> onModelVisibilityStateChangedListener;

  private OnModelVisibilityChangedListener<FilterCalcViewModel_, FilterCalcView> onModelVisibilityChangedListener;

  /**
   * Starts at 0 in the constructor, and reset sets it back to 0; passed to the view on every full
   * bind.
   */
  private int value;

  /**
   * Passed to the view on bind; unbind hands the view null in its place.
   */
  private Function1<? super String, Unit> onUpdate;

  public FilterCalcViewModel_() {
    this.value = 0;
    this.onUpdate = null;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Registers this model for the controller's debug validation, which the state checks in
    // handlePreBind and handlePostBind depend on.
    addWithDebugValidation(controller);
  }

  @Override
  public FilterCalcView buildView(ViewGroup parent) {
    // The view is built in code from the parent's context with no layout resource, which is why
    // layout and getDefaultLayout throw.
    FilterCalcView v = new FilterCalcView(parent.getContext());
    // Width MATCH_PARENT and height WRAP_CONTENT, so the row spans the list and sizes to its
    // content.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final FilterCalcView object,
      final int position) {
    // Throws if any setter ran between addTo and binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(FilterCalcView object) {
    super.bind(object);
    object.value(value);
    object.onUpdate(onUpdate);
  }

  @Override
  public void bind(FilterCalcView object, EpoxyModel previousModel) {
    // A previous model of another type gives no basis for diffing, so every property is set
    // through the full bind.
    if (!(previousModel instanceof FilterCalcViewModel_)) {
      bind(object);
      return;
    }
    FilterCalcViewModel_ that = (FilterCalcViewModel_) previousModel;
    super.bind(object);
    // Example: previous value 3 and new value 3 skips the write, while 3 to 4 calls
    // object.value(4).
    if (value != that.value) {
      object.value(value);
    }
    // Only null versus non-null is compared. Swapping one non-null callback for another leaves the
    // view with the callback from the earlier bind.
    if ((onUpdate == null) != (that.onUpdate == null)) {
      object.onUpdate(onUpdate);
    }
  }

  @Override
  public void handlePostBind(final FilterCalcView object, final int position) {
    // The listener runs before the second state check, so a setter called from inside it also
    // fails validation.
    if (onModelBoundListener != null) {
      onModelBoundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public FilterCalcViewModel_ onBind(
      OnModelBoundListener<FilterCalcViewModel_, FilterCalcView> listener) {
    // Setters call onMutation first, so a change made after the model was added to a controller is
    // rejected before the field changes.
    onMutation();
    this.onModelBoundListener = listener;
    return this;
  }

  @Override
  public void unbind(FilterCalcView object) {
    super.unbind(object);
    if (onModelUnboundListener != null) {
      onModelUnboundListener.onModelUnbound(this, object);
    }
    // Runs after the user's unbind listener, so that listener still sees the view as it was bound.
    object.onUpdate(null);
  }

  @Override
  public FilterCalcViewModel_ onUnbind(
      OnModelUnboundListener<FilterCalcViewModel_, FilterCalcView> listener) {
    onMutation();
    this.onModelUnboundListener = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, FilterCalcView object) {
    if (onModelVisibilityStateChangedListener != null) {
      // The user listener runs before the superclass handling of the same event.
      onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public FilterCalcViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<FilterCalcViewModel_, FilterCalcView> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, FilterCalcView object) {
    if (onModelVisibilityChangedListener != null) {
      // Percentages and pixel sizes are forwarded unchanged, with this model and its view.
      onModelVisibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public FilterCalcViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<FilterCalcViewModel_, FilterCalcView> listener) {
    onMutation();
    this.onModelVisibilityChangedListener = listener;
    return this;
  }

  public int value() {
    return value;
  }

  @Override
  public FilterCalcViewModel_ value(int value) {
    onMutation();
    this.value = value;
    return this;
  }

  public Function1<? super String, Unit> onUpdate() {
    return onUpdate;
  }

  @Override
  public FilterCalcViewModel_ onUpdate(Function1<? super String, Unit> onUpdate) {
    onMutation();
    this.onUpdate = onUpdate;
    return this;
  }

  @Override
  public FilterCalcViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public FilterCalcViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public FilterCalcViewModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public FilterCalcViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public FilterCalcViewModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public FilterCalcViewModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public FilterCalcViewModel_ layout(int layoutRes) {
    // Layout resources cannot be used because buildView creates the view directly.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public FilterCalcViewModel_ spanSizeOverride(
      com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public FilterCalcViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public FilterCalcViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public FilterCalcViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public FilterCalcViewModel_ reset() {
    // Restores the constructor defaults and clears all four listeners before the superclass reset.
    onModelBoundListener = null;
    onModelUnboundListener = null;
    onModelVisibilityStateChangedListener = null;
    onModelVisibilityChangedListener = null;
    value = 0;
    onUpdate = null;
    super.reset();
    return this;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returning totalSpanCount gives the row the full width of a grid; with 3 spans it takes all
    // 3.
    return totalSpanCount;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof FilterCalcViewModel_)) return false;
    // The superclass comparison runs first, so two models that differ there are never equal
    // whatever their fields hold.
    if (!super.equals(o)) return false;
    FilterCalcViewModel_ that = (FilterCalcViewModel_) o;
    // Listeners and the callback count only by presence, so two models that differ only in which
    // non-null lambda they hold are equal and Epoxy's diff sees no change.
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
    if (value != that.value) {
      return false;
    }
    if ((onUpdate == null) != (that.onUpdate == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
    // value enters the hash directly; with every other term 0 and value 5, this step adds 5.
    result = 31 * result + value;
    result = 31 * result + (onUpdate != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists only value; listeners and the callback are left out.
    return "FilterCalcViewModel_{"
        + "value_Int=" + value
        + "}"
        + super.toString();
  }
}
