/*
 * DSL helpers for a ModelCollector, one per dashboard model. Each creates the generated underscore
 * subclass, runs the initializer on it, then adds it.
 */
package com.rentetec.ygodeck.view.dash

import com.airbnb.epoxy.ModelCollector

inline fun ModelCollector.adHolder(modelInitializer: AdHolderBuilder.() -> Unit) {
	// The initializer runs before add, so the model is fully configured when collected.
	add(AdHolder_().also(modelInitializer))
}
inline fun ModelCollector.navHolder(modelInitializer: NavHolderBuilder.() -> Unit) {
	add(NavHolder_().also(modelInitializer))
}
inline fun ModelCollector.statHolder(modelInitializer: StatHolderBuilder.() -> Unit) {
	add(StatHolder_().also(modelInitializer))
}
inline fun ModelCollector.updaterHolder(modelInitializer: UpdaterHolderBuilder.() -> Unit) {
	add(UpdaterHolder_().also(modelInitializer))
}
