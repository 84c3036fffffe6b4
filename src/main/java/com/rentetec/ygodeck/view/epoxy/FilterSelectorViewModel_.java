/*
 * Describes one filter selector row to Epoxy: it builds a FilterSelectorView in code and pushes a
 * selected flag, a label and a click callback into it. Setters call onMutation, store the value
 * and return this, so calls chain. addTo insists that a label was set, and a full bind sets the
 * click callback, label and selected flag in that order. When a previous model of this type is
 * given, only the values that differ are pushed again. equals and hashCode, which Epoxy uses to
 * decide what changed, compare listeners and the click callback only by whether they are null,
 * while the label and selected flag are compared by value.
 */
package com.rentetec.ygodeck.view.epoxy;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.PluralsRes;
import androidx.annotation.StringRes;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.StringAttributeData;

import java.util.BitSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class FilterSelectorViewModel_ extends EpoxyModel<FilterSelectorView>
        implements GeneratedModel<FilterSelectorView>, FilterSelectorViewModelBuilder {
  private OnModelBoundListener<FilterSelectorViewModel_, FilterSelectorView> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<FilterSelectorViewModel_, FilterSelectorView> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<FilterSelectorViewModel_, FilterSelectorView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<FilterSelectorViewModel_, FilterSelectorView> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Bit 1 records that one of the label setters ran; it is the only bit this class sets or reads,
   * and reset clears it.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(3);

  private Boolean selected_Boolean = null;

  /**
   * Holds the label as plain text, a string resource or a plural resource, resolved to text only
   * when a Context is at hand.
   */
  private StringAttributeData label_StringAttributeData = new StringAttributeData();

  private Function0<Unit> onClick_Function0 = null;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // The check runs after the model has been added, so a row without a label fails as soon as the
    // controller builds it.
    addWithDebugValidation(controller);
    if (!assignedAttributes_epoxyGeneratedModel.get(1)) {
      throw new IllegalStateException("A value is required for label");
    }
  }

  /**
   * Creates the view programmatically with full-width, wrap-content layout params.
   */
  @Override
  public FilterSelectorView buildView(ViewGroup parent) {
    // The view is made in code, which is why both layout methods below throw.
    FilterSelectorView view = new FilterSelectorView(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final FilterSelectorView object,
      final int position) {
    // Compares the model's state with what it was when added to the controller, so a change made
    // after adding is reported at bind time.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(FilterSelectorView view) {
    super.bind(view);
    // The callback is set before label and selected, so it is already in place when the view shows
    // its state.
    view.onClick(onClick_Function0);
    view.label(label_StringAttributeData.toString(view.getContext()));
    view.selected(selected_Boolean);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void bind(final FilterSelectorView view, final EpoxyModel previousModel) {
    if (!(previousModel instanceof FilterSelectorViewModel_)) {
      bind(view);
      return;
    }
    FilterSelectorViewModel_ that = (FilterSelectorViewModel_) previousModel;
    super.bind(view);
    // Only a switch between null and non-null resends the callback, in line with equals, which
    // also treats any two non-null lambdas as equal.
    if (((onClick_Function0 == null) != (that.onClick_Function0 == null))) {
      view.onClick(onClick_Function0);
    }
    // Label data is compared by content, so setting the same text or resource again does not touch
    // the view.
    if ((label_StringAttributeData != null ? !label_StringAttributeData.equals(that.label_StringAttributeData) : that.label_StringAttributeData != null)) {
      view.label(label_StringAttributeData.toString(view.getContext()));
    }
    // Covers null on either side: null to TRUE or TRUE to null both count as a change.
    if ((selected_Boolean != null ? !selected_Boolean.equals(that.selected_Boolean) : that.selected_Boolean != null)) {
      view.selected(selected_Boolean);
    }
  }

  @Override
  public void handlePostBind(final FilterSelectorView object, final int position) {
    // The bound listener runs first, then the state check, so a listener that changes the model
    // during the bind is caught.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // The view's init runs last, after every value has been set.
    object.init();
  }

  @Override
  public FilterSelectorViewModel_ onBind(
      OnModelBoundListener<FilterSelectorViewModel_, FilterSelectorView> listener) {
    // Each setter reports the change to Epoxy before storing the value, so edits after the model
    // is added can be detected.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(FilterSelectorView view) {
    super.unbind(view);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, view);
    }
    // Clears the callback so a recycled view keeps no reference to this model's lambda.
    view.onClick(null);
  }

  @Override
  public FilterSelectorViewModel_ onUnbind(
      OnModelUnboundListener<FilterSelectorViewModel_, FilterSelectorView> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, FilterSelectorView view) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      // Listener first, then the base class, for each visibility event.
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, view, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, view);
  }

  @Override
  public FilterSelectorViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<FilterSelectorViewModel_, FilterSelectorView> listener
      ) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, FilterSelectorView view) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  @Override
  public FilterSelectorViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<FilterSelectorViewModel_, FilterSelectorView> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public FilterSelectorViewModel_ selected(Boolean selected) {
    onMutation();
    this.selected_Boolean = selected;
    return this;
  }

  public Boolean selected() {
    return this.selected_Boolean;
  }

  /**
   * Resolves the stored label with the given Context, the same way bind does.
   */
  public CharSequence getLabel(Context context) {
    return label_StringAttributeData.toString(context);
  }

  @Override
  public FilterSelectorViewModel_ label(CharSequence label) {
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(1);
    // A null label is rejected with IllegalArgumentException; any other value replaces an earlier
    // text or resource.
    if (label == null) {
      throw new IllegalArgumentException("label cannot be null");
    }
    label_StringAttributeData.setValue(label);
    return this;
  }

  @Override
  public FilterSelectorViewModel_ label(@StringRes int stringRes) {
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(1);
    // Only the resource id is stored here; the text is looked up on bind.
    label_StringAttributeData.setValue(stringRes);
    return this;
  }

  @Override
  public FilterSelectorViewModel_ label(@StringRes int stringRes, Object... formatArgs) {
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(1);
    label_StringAttributeData.setValue(stringRes, formatArgs);
    return this;
  }

  @Override
  public FilterSelectorViewModel_ labelQuantityRes(@PluralsRes int pluralRes, int quantity,
      Object... formatArgs) {
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(1);
    // Stores the plural id, the quantity and the args together; for example quantity 3 makes the
    // "other" or "few" form be picked, depending on the locale.
    label_StringAttributeData.setValue(pluralRes, quantity, formatArgs);
    return this;
  }

  @Override
  public FilterSelectorViewModel_ onClick(Function0<Unit> onClick) {
    onMutation();
    this.onClick_Function0 = onClick;
    return this;
  }

  public Function0<Unit> onClick() {
    return onClick_Function0;
  }

  @Override
  public FilterSelectorViewModel_ id(long id) {
    // Each id overload passes its input to EpoxyModel and returns this typed model so the chain
    // keeps its type.
    super.id(id);
    return this;
  }

  @Override
  public FilterSelectorViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public FilterSelectorViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public FilterSelectorViewModel_ id(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public FilterSelectorViewModel_ id(CharSequence id1, CharSequence... idN) {
    super.id(id1, idN);
    return this;
  }

  @Override
  public FilterSelectorViewModel_ id(CharSequence id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public FilterSelectorViewModel_ layout(
      @LayoutRes int arg0) {
    // Always throws: the view is built by buildView, not inflated from a layout.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public FilterSelectorViewModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback arg0) {
    // Stored by the base class; the model then returns itself for chaining.
    super.spanSizeOverride(arg0);
    return this;
  }

  @Override
  public FilterSelectorViewModel_ show() {
    // The show and hide calls return this model so visibility can be set inside a chain.
    super.show();
    return this;
  }

  @Override
  public FilterSelectorViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public FilterSelectorViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // Always throws, for the same reason as layout.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public FilterSelectorViewModel_ reset() {
    // Returns every field to its start value, including the assigned-label bit, so a label must be
    // set again before the next addTo.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    selected_Boolean = null;
    // A fresh StringAttributeData is made rather than the old one being changed.
    label_StringAttributeData = new StringAttributeData();
    onClick_Function0 = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    // Base fields, such as the id, must match first; then listeners and the click callback count
    // only as set or unset.
    if (this == o) return true;
    if (!(o instanceof FilterSelectorViewModel_)) return false;
    if (!super.equals(o)) return false;
    FilterSelectorViewModel_ that = (FilterSelectorViewModel_) o;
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
    if (selected_Boolean != null ? !selected_Boolean.equals(that.selected_Boolean) : that.selected_Boolean != null) {
      return false;
    }
    if (label_StringAttributeData != null ? !label_StringAttributeData.equals(that.label_StringAttributeData) : that.label_StringAttributeData != null) {
      return false;
    }
    if ((onClick_Function0 == null) != (that.onClick_Function0 == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals: each listener adds 1 when set and 0 when null, so with all unset and a null
    // selected flag only the base hash and the label hash carry through the repeated 31 * result
    // steps.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (selected_Boolean != null ? selected_Boolean.hashCode() : 0);
    result = 31 * result + (label_StringAttributeData != null ? label_StringAttributeData.hashCode() : 0);
    result = 31 * result + (onClick_Function0 == null ? 0 : 1);
    return result;
  }

  @Override
  public String toString() {
    // Lists only the selected flag and the label data, then the base class text.
    return "FilterSelectorViewModel_{" +
        "selected_Boolean=" + selected_Boolean +
        ", label_StringAttributeData=" + label_StringAttributeData +
        "}" + super.toString();
  }

  @Override
  protected int getViewType() {
    // A constant 0 is returned, as this model has no layout resource to give as its type.
    return 0;
  }
}
