/*
 * Uses the same pattern for the two comment models: a new model is built, configured by the
 * caller's lambda, then added to the collector in call order.
 */
package com.rentetec.ygodeck.view.epoxy

import com.airbnb.epoxy.ModelCollector

/**
 * Extensions are generated for @EpoxyModelClass annotated layouts
 */

fun ModelCollector.sharedDeckComment(modelInitializer: SharedDeckCommentModelBuilder.() -> Unit) {
    add(SharedDeckCommentModel_().apply(modelInitializer))
}

fun ModelCollector.sharedDeckPostComment(modelInitializer: SharedDeckPostCommentModelBuilder.() -> Unit) {
    add(SharedDeckPostCommentModel_().apply(modelInitializer))
}
