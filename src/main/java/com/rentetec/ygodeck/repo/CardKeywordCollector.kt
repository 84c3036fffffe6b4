package com.rentetec.ygodeck.repo

import android.database.Cursor

// Adds every keyword of the row once any of them occurs in the card's name or detail
fun cardKeywordCollector(name: String?, detail: String?, keywords: HashSet<String>): (Cursor) -> Unit {
    return {
        val string = it.getString(0)
        // Keywords are split on commas and matched exactly as written, with no trimming.
        val strings = string.split(",")

        strings.firstOrNull {
            // name must be non-null, and detail too unless name already matched.
            name!!.contains(it) || detail!!.contains(it)
        }?.let {
            strings.forEach {
                keywords.add(it)
            }
        }
    }
}
