/*
 * Epoxy model for the dashboard row built from R.layout.dash_ad. Its bind sets nothing on the
 * holder's nativeAd card.
 */
package com.rentetec.ygodeck.view.dash

import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.rentetec.ygodeck.R
import com.rentetec.ygodeck.view.component.DashCard
import com.rentetec.ygodeck.view.component.KotlinEpoxyHolder

@EpoxyModelClass(layout = R.layout.dash_ad)
abstract class AdHolder : EpoxyModelWithHolder<AdHolder.Holder>() {

	override fun bind(holder: Holder) {
	}

	class Holder : KotlinEpoxyHolder() {
		val nativeAd by bind<DashCard>(R.id.nativeAd)
	}
}
