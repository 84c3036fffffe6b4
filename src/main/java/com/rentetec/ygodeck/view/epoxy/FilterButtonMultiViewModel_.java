/*
 * Describes one full-width row in an Epoxy list that holds an arrayId value, a selected index and
 * a selection callback, and pushes them onto a FilterButtonMultiView built in code. Each setter
 * calls onMutation before storing its value, and handlePreBind and handlePostBind check that the
 * model hasn't changed since it was added to a controller. On rebinds, the two-argument bind
 * compares against the previous model and pushes only values that differ. Equality and hashing,
 * which Epoxy uses for diffing, count the two integers but only whether each callback or listener
 * is present.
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

public class FilterButtonMultiViewModel_ extends EpoxyModel<FilterButtonMultiView> implements GeneratedModel<FilterButtonMultiView>, FilterButtonMultiViewModelBuilder {
    private OnModelBoundListener<FilterButtonMultiViewModel_, FilterButtonMultiView> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<FilterButtonMultiViewModel_, FilterButtonMultiView> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<FilterButtonMultiViewModel_, FilterButtonMultiView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<FilterButtonMultiViewModel_, FilterButtonMultiView> onModelVisibilityChangedListener_epoxyGeneratedModel;
    private int arrayId_Int = 0;
    private int selected_Int = 0;
    /**
     * The defaults 0, 0 and null are what reset restores and what the view receives if no setter
     * ran.
     */
    private Function1<? super Integer, Unit> onSelect_Function1 = null;

    @Override
    public void addTo(EpoxyController controller) {
        // The base class records the controller first; addWithDebugValidation then runs Epoxy's
        // checks on the newly added model.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public FilterButtonMultiView buildView(ViewGroup parent) {
        // The view is created directly rather than inflated, which is why layout and
        // getDefaultLayout throw.
        FilterButtonMultiView v = new FilterButtonMultiView(parent.getContext());
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, FilterButtonMultiView view, final int position) {
        // Compares the model's current state with the state recorded when it was added, and throws
        // this message if a setter ran in between.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    @SuppressWarnings({"unchecked", "RedundantCast"})
    public void bind(final FilterButtonMultiView view) {
        super.bind(view);
        // A full bind pushes all three values whatever the view held before.
        view.arrayId(arrayId_Int);
        view.selected(selected_Int);
        view.onSelect(onSelect_Function1);
    }

    @Override
    @SuppressWarnings({"unchecked", "RedundantCast"})
    public void bind(final FilterButtonMultiView view, EpoxyModel previousModel) {
        // A previous model of another class can't be compared field by field, so this falls back
        // to a full bind.
        if (!(previousModel instanceof FilterButtonMultiViewModel_)) {
            bind(view);
            return;
        }
        FilterButtonMultiViewModel_ that = (FilterButtonMultiViewModel_) previousModel;
        super.bind(view);
        // Only changed values reach the view; for example, previous arrayId 5 and selected 2 with
        // new arrayId 5 and selected 3 calls only view.selected(3).
        if (arrayId_Int != that.arrayId_Int) {
            view.arrayId(arrayId_Int);
        }
        if (selected_Int != that.selected_Int) {
            view.selected(selected_Int);
        }
        // The callback is compared only by whether it is null, matching equals, so swapping one
        // non-null callback for another isn't pushed here.
        if ((onSelect_Function1 == null) != (that.onSelect_Function1 == null)) {
            view.onSelect(onSelect_Function1);
        }
    }

    @Override
    public void handlePostBind(final FilterButtonMultiView view, int position) {
        // The listener runs before the check, so a model change made inside the listener is caught
        // by validateStateHasNotChangedSinceAdded.
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, view, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public FilterButtonMultiViewModel_ onBind(OnModelBoundListener<FilterButtonMultiViewModel_, FilterButtonMultiView> listener) {
        // onMutation comes before the assignment so Epoxy can reject edits to a model that is
        // already added to a controller.
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void unbind(FilterButtonMultiView view) {
        super.unbind(view);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, view);
        }
        // Clearing the callback stops a recycled view from calling this model's callback after it
        // has been detached.
        view.onSelect(null);
    }

    @Override
    public FilterButtonMultiViewModel_ onUnbind(OnModelUnboundListener<FilterButtonMultiViewModel_, FilterButtonMultiView> listener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, FilterButtonMultiView view) {
        // The listener is told first; the base class then handles the new state.
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public FilterButtonMultiViewModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<FilterButtonMultiViewModel_, FilterButtonMultiView> listener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, FilterButtonMultiView view) {
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public FilterButtonMultiViewModel_ onVisibilityChanged(OnModelVisibilityChangedListener<FilterButtonMultiViewModel_, FilterButtonMultiView> listener) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    public int arrayId() {
        return arrayId_Int;
    }

    @Override
    public FilterButtonMultiViewModel_ arrayId(int arrayId) {
        // Like every setter here, this returns this so calls chain with the concrete model type.
        onMutation();
        this.arrayId_Int = arrayId;
        return this;
    }

    public int selected() {
        return selected_Int;
    }

    @Override
    public FilterButtonMultiViewModel_ selected(int selected) {
        onMutation();
        this.selected_Int = selected;
        return this;
    }

    public Function1<? super Integer, Unit> onSelect() {
        return onSelect_Function1;
    }

    @Override
    public FilterButtonMultiViewModel_ onSelect(Function1<? super Integer, Unit> onSelect) {
        // Any callback, including null, is stored; unbind clears the view's callback either way.
        onMutation();
        this.onSelect_Function1 = onSelect;
        return this;
    }

    /**
     * The id overloads only forward to the base class and narrow the return type for chaining.
     */
    @Override
    public FilterButtonMultiViewModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public FilterButtonMultiViewModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public FilterButtonMultiViewModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public FilterButtonMultiViewModel_ id(CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public FilterButtonMultiViewModel_ id(CharSequence id1, CharSequence... idN) {
        super.id(id1, idN);
        return this;
    }

    @Override
    public FilterButtonMultiViewModel_ id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public FilterButtonMultiViewModel_ layout(int layoutRes) {
        // This model builds its view in buildView, so a layout resource has no meaning here.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public FilterButtonMultiViewModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public FilterButtonMultiViewModel_ show() {
        super.show();
        return this;
    }

    @Override
    public FilterButtonMultiViewModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public FilterButtonMultiViewModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the whole span count makes the row fill a grid line; with 3 spans it takes all
        // 3, unless spanSizeOverride supplied a callback, which Epoxy consults instead.
        return totalSpanCount;
    }

    @Override
    protected int getViewType() {
        // Returning 0 leaves it to Epoxy to assign a view type per model class, since there is no
        // layout id to use.
        return 0;
    }

    @Override
    public FilterButtonMultiViewModel_ reset() {
        // Listeners are dropped along with the field values, so a reused model starts with no
        // callbacks at all.
        onModelBoundListener_epoxyGeneratedModel = null;
        onModelUnboundListener_epoxyGeneratedModel = null;
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        this.arrayId_Int = 0;
        this.selected_Int = 0;
        this.onSelect_Function1 = null;
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof FilterButtonMultiViewModel_)) return false;
        if (!super.equals(o)) return false;
        FilterButtonMultiViewModel_ that = (FilterButtonMultiViewModel_) o;
        // Listeners count only by presence, so two models that differ only in their lambdas
        // compare equal and cause no rebind.
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
        if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false;
        if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false;
        if (arrayId_Int != that.arrayId_Int) return false;
        if (selected_Int != that.selected_Int) return false;
        if ((onSelect_Function1 == null) != (that.onSelect_Function1 == null)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Each listener adds 1 or 0, mirroring equals; with only a bound listener set, this step
        // gives 31 * base + 1.
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + arrayId_Int;
        result = 31 * result + selected_Int;
        result = 31 * result + (onSelect_Function1 != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Callbacks and listeners are left out; only the two integers and the base description
        // appear.
        return "FilterButtonMultiViewModel_{" +
                "arrayId_Int=" + arrayId_Int +
                ", selected_Int=" + selected_Int +
                "}" + super.toString();
    }
}
