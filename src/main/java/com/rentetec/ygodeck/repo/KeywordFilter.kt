/*
 * Builds one GLOB clause per keyword, matching it anywhere in c.name or c.detail.
 */
package com.rentetec.ygodeck.repo

internal class KeywordFilter(private val args: MutableList<String>) : (String) -> CharSequence {
    override fun invoke(keyword: String): CharSequence {
        // Two arguments, one per placeholder; "fire" adds "*fire*" twice.
        args.add("*$keyword*")
        args.add("*$keyword*")
        return "c.name GLOB ? OR c.detail GLOB ?"
    }
}

fun keywordFilter(args: MutableList<String>): (String) -> CharSequence {
    return {
        args += "*$it*"
        args += "*$it*"

        "c.name GLOB ? OR c.detail GLOB ?"
    }
}
