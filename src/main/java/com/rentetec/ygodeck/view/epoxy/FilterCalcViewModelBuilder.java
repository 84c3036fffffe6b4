/*
 * Declares the chainable setters for a FilterCalcView list model: lifecycle listeners, several id
 * forms, an int value, a callback that receives a String, and a span override, each returning the
 * builder so calls can be chained.
 */
package com.rentetec.ygodeck.view.epoxy;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * EpoxyBuildScope acts as a Kotlin DSL marker, so nested builder blocks can't implicitly call an
 * outer builder's methods.
 */
@EpoxyBuildScope
public interface FilterCalcViewModelBuilder {
    FilterCalcViewModelBuilder onBind(OnModelBoundListener<FilterCalcViewModel_, FilterCalcView> listener);

    FilterCalcViewModelBuilder onUnbind(OnModelUnboundListener<FilterCalcViewModel_, FilterCalcView> listener);

    FilterCalcViewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<FilterCalcViewModel_, FilterCalcView> listener);

    FilterCalcViewModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<FilterCalcViewModel_, FilterCalcView> listener);

    FilterCalcViewModelBuilder id(long id);

    FilterCalcViewModelBuilder id(long id1, long id2);

    FilterCalcViewModelBuilder id(CharSequence key);

    FilterCalcViewModelBuilder id(CharSequence key1, CharSequence... keyN);

    FilterCalcViewModelBuilder id(CharSequence key, long id);

    FilterCalcViewModelBuilder id(Number... ids);

    FilterCalcViewModelBuilder value(int value);

    FilterCalcViewModelBuilder onUpdate(Function1<? super String, Unit> onUpdate);

    FilterCalcViewModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
