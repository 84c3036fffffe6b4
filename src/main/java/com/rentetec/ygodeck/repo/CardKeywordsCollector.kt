/*
 * Collects a row's comma-separated keywords into the set when any one of them occurs in the name
 * or detail.
 */
package com.rentetec.ygodeck.repo

import android.database.Cursor

internal class CardKeywordsCollector(
		private val name: String?, 
		private val detail: String?, 
		private val keywords: HashSet<String>) 
: (Cursor) -> Unit {
	
	override fun invoke(c: Cursor) {
		val kws = c.getString(0).split(",")
		// Both strings must be non-null once a keyword is tested.
		if (kws.any { name!!.contains(it) || detail!!.contains(it) }) {
			for (kw in kws) keywords.add(kw)
		}
	}
}
