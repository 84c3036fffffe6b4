/*
 * Adds one builder function per view model to Epoxy's ModelCollector. Each function creates a
 * fresh model and runs the caller's lambda on it to set props and callbacks. It then adds the
 * model to the collector, so models appear in the order the functions are called inside a build
 * block.
 */
package com.rentetec.ygodeck.view.epoxy

import com.airbnb.epoxy.ModelCollector

/**
 * Extensions are generated for @ModelView annotated views
 */

fun ModelCollector.filterAddView(modelInitializer: FilterAddViewModelBuilder.() -> Unit) {
    // apply returns the model itself after the lambda has run, so the model is added only once it
    // is fully configured. Every call yields a new model instance and never reuses an earlier one.
    add(FilterAddViewModel_().apply(modelInitializer))
}

fun ModelCollector.filterAdvanView(modelInitializer: FilterAdvanViewModelBuilder.() -> Unit) {
    add(FilterAdvanViewModel_().apply(modelInitializer))
}

fun ModelCollector.filterButtonMultiView(modelInitializer: FilterButtonMultiViewModelBuilder.() -> Unit) {
    add(FilterButtonMultiViewModel_().apply(modelInitializer))
}

fun ModelCollector.filterCalcView(modelInitializer: FilterCalcViewModelBuilder.() -> Unit) {
    add(FilterCalcViewModel_().apply(modelInitializer))
}

fun ModelCollector.filterMarkerView(modelInitializer: FilterMarkerViewModelBuilder.() -> Unit) {
    add(FilterMarkerViewModel_().apply(modelInitializer))
}

fun ModelCollector.filterNotesView(modelInitializer: FilterNotesViewModelBuilder.() -> Unit) {
    add(FilterNotesViewModel_().apply(modelInitializer))
}

fun ModelCollector.filterSelectorView(modelInitializer: FilterSelectorViewModelBuilder.() -> Unit) {
    add(FilterSelectorViewModel_().apply(modelInitializer))
}

fun ModelCollector.sharedDeckInfoView(modelInitializer: SharedDeckInfoViewModelBuilder.() -> Unit) {
    add(SharedDeckInfoViewModel_().apply(modelInitializer))
}
