/*
 * Declares the fluent setup calls for a filter selector row, the chip-like view whose selected
 * state, label and click callback are pushed by FilterSelectorViewModel_, the class that
 * implements every method here. Each call returns the builder itself, so a row is set up in one
 * chain inside an Epoxy build block. Of these values only the label is required: the implementing
 * model throws from addTo when no label call was made.
 */
package com.rentetec.ygodeck.view.epoxy;

import androidx.annotation.Nullable;
import androidx.annotation.PluralsRes;
import androidx.annotation.StringRes;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A builder interface to be implemented by its subclass to build a model using a fluent style api.
 */
@EpoxyBuildScope
public interface FilterSelectorViewModelBuilder {

    FilterSelectorViewModelBuilder onBind(
            OnModelBoundListener<FilterSelectorViewModel_, FilterSelectorView> listener
    );

    FilterSelectorViewModelBuilder onUnbind(
            OnModelUnboundListener<FilterSelectorViewModel_, FilterSelectorView> listener
    );

    FilterSelectorViewModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<FilterSelectorViewModel_, FilterSelectorView>
                    listener
    );

    FilterSelectorViewModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<FilterSelectorViewModel_, FilterSelectorView> listener
    );

    /**
     * Boxed Boolean, so null is a distinct value that is passed to the view as is.
     */
    FilterSelectorViewModelBuilder selected(Boolean selected);

    FilterSelectorViewModelBuilder label(CharSequence label);

    FilterSelectorViewModelBuilder label(@StringRes int labelRes);

    /**
     * The string resource is formatted with formatArgs only when the model is bound and has a
     * Context.
     */
    FilterSelectorViewModelBuilder label(@StringRes int labelRes, Object... formatArgs);

    /**
     * The quantity picks the plural form, for example 1 versus 5 items, and formatArgs fill that
     * form's placeholders.
     */
    FilterSelectorViewModelBuilder labelQuantityRes(@PluralsRes int pluralRes, int quantity, Object... formatArgs);

    FilterSelectorViewModelBuilder onClick(
            Function0<Unit> onClick
    );

    FilterSelectorViewModelBuilder id(long id);

    FilterSelectorViewModelBuilder id(long id1, long id2);

    FilterSelectorViewModelBuilder id(CharSequence id);

    FilterSelectorViewModelBuilder id(CharSequence id1, long id2);

    /**
     * Several id overloads let a row key itself by numbers, text or a mix; the model's id tells
     * rows apart when the list changes.
     */
    FilterSelectorViewModelBuilder id(CharSequence id, CharSequence... otherIds);

    FilterSelectorViewModelBuilder id(Number... ids);

    /**
     * Passing null leaves the span size to the default.
     */
    FilterSelectorViewModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
