/*
 * Fills the dash_stat layout in the same way as the statistics card. Keys come from
 * R.array.dash_list_db, labels come from the dash_stat_label_<key> strings, and values come from
 * info. The title is set to R.string.dash_title_db. Text is written only on the first bind.
 */
package com.rentetec.ygodeck.view.dash

import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.rentetec.ygodeck.R
import com.rentetec.ygodeck.view.component.DashCard
import com.rentetec.ygodeck.view.component.KotlinEpoxyHolder

@EpoxyModelClass(layout = R.layout.dash_stat)
abstract class UpdaterHolder : EpoxyModelWithHolder<UpdaterHolder.Holder>() {

	@EpoxyAttribute
	lateinit var info: Map<String, String>

	override fun bind(holder: Holder) {
		// Already filled in
		if (holder.label.text.isNotEmpty()) return
		holder.context.resources.let { res ->
			val label = mutableListOf<String>()
			val value = mutableListOf<String>()
			res.getStringArray(R.array.dash_list_db).forEach { k ->
				label += res.getString(
					res.getIdentifier("dash_stat_label_$k", "string", holder.context.packageName)
				)
				// A missing key gives an empty line, keeping the label and value lines aligned.
				value += info[k].orEmpty()
			}
			holder.label.text = label.joinToString("\n")
			holder.value.text = value.joinToString("\n")
			holder.root.setTitle(holder.context.resources.getString(R.string.dash_title_db))
		}
	}

	class Holder : KotlinEpoxyHolder() {
		val root by bind<DashCard>(R.id.root)
		val label by bind<TextView>(R.id.label)
		val value by bind<TextView>(R.id.value)
	}
}
