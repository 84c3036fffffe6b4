/*
 * Epoxy model for the updater item, built on UpdaterHolder and bound to an UpdaterHolder.Holder
 * inflated from the dash_updater layout. Setters go through onMutation and return this, so a
 * controller can chain them before it adds the model. addTo then records the model's state, and
 * the bind hooks check that this state has not changed before and after binding. The four optional
 * listeners are called around each bind, unbind and visibility event. equals and hashCode decide
 * whether a row counts as changed between builds.
 */
package com.rentetec.ygodeck.view.dash;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.rentetec.ygodeck.R;

import java.util.Map;

public class UpdaterHolder_ extends UpdaterHolder implements GeneratedModel<UpdaterHolder.Holder>, UpdaterHolderBuilder {
  /**
   * Optional callbacks, each null until its matching setter runs; equals and hashCode look only at
   * whether each one is null, never at which instance it holds.
   */
  private OnModelBoundListener<UpdaterHolder_, UpdaterHolder.Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<UpdaterHolder_, UpdaterHolder.Holder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<UpdaterHolder_, UpdaterHolder.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<UpdaterHolder_, UpdaterHolder.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  public UpdaterHolder_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The base class adds the model first; the debug validation then records its state, giving the
    // later mutation checks a baseline to compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder_epoxyGeneratedModel,
      final UpdaterHolder.Holder object, final int position) {
    // Runs before the bind, so a setter called after addTo is reported here instead of being shown
    // on screen unnoticed.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final UpdaterHolder.Holder object, int position) {
    // The bound listener runs before the second check, so a listener that changes this model is
    // caught by that check as well.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public UpdaterHolder_ onBind(
      OnModelBoundListener<UpdaterHolder_, UpdaterHolder.Holder> onModelBoundListener_epoxyGeneratedModel) {
    // onMutation guards against changing a model that is already added to a controller, so every
    // setter calls it before it writes its field.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public void unbind(UpdaterHolder.Holder object) {
    // The base class unbinds first; the listener then receives this model and the same holder.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public UpdaterHolder_ onUnbind(
      OnModelUnboundListener<UpdaterHolder_, UpdaterHolder.Holder> onModelUnboundListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, UpdaterHolder.Holder object) {
    // The listener is told of the new state before the base class handles it.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public UpdaterHolder_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<UpdaterHolder_, UpdaterHolder.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, UpdaterHolder.Holder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public UpdaterHolder_ onVisibilityChanged(
      OnModelVisibilityChangedListener<UpdaterHolder_, UpdaterHolder.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public UpdaterHolder_ info(Map<String, String> info) {
    // Stores the caller's map reference as given; equals compares it by content, so two maps with
    // the same entries count as the same model state.
    onMutation();
    this.info = info;
    return this;
  }

  /**
   * Returns the map last passed to the setter, or null if none was set or reset ran.
   */
  public Map<String, String> info() {
    return this.info;
  }

  @Override
  public UpdaterHolder_ id(long id) {
    // Each id overload only forwards to EpoxyModel and narrows the return type, so chained calls
    // keep this class.
    super.id(id);
    return this;
  }

  @Override
  public UpdaterHolder_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public UpdaterHolder_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public UpdaterHolder_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public UpdaterHolder_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public UpdaterHolder_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public UpdaterHolder_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public UpdaterHolder_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public UpdaterHolder_ show() {
    super.show();
    return this;
  }

  @Override
  public UpdaterHolder_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public UpdaterHolder_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // The layout inflated when no other layout was set through layout().
    return R.layout.dash_updater;
  }

  @Override
  protected UpdaterHolder.Holder createNewHolder(ViewParent parent) {
    // Creates a fresh holder for each new view; the parent is not needed to build it.
    return new UpdaterHolder.Holder();
  }

  @Override
  public UpdaterHolder_ reset() {
    // Clears every listener and the info map before the base reset, so a reused model carries
    // nothing over from its last configuration.
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.info = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof UpdaterHolder_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    UpdaterHolder_ that = (UpdaterHolder_) o;
    // Listeners count only by presence: two models holding different non-null bound listeners are
    // still equal, so swapping one listener for another does not mark the model as changed.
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
    // Null-safe comparison: both null match, exactly one null does not, otherwise Map.equals
    // compares the entries.
    if (info != null ? !info.equals(that.info) : that.info != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int _result = super.hashCode();
    // Each step multiplies by 31 and adds the next part; with a base hash of 1 and only the bound
    // listener set, the steps give 32, 992, 30752, 953312 and finally 29552672 when info is null.
    // Large values wrap around as normal int arithmetic.
    _result = 31 * _result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (info != null ? info.hashCode() : 0);
    return _result;
  }

  @Override
  public String toString() {
    // Only info is printed here; the base class's string is appended after it.
    return "UpdaterHolder_{"
        + "info=" + info
        + "}"
        + super.toString();
  }
}
