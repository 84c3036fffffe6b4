package com.rentetec.ygodeck.repo

fun keywordFilter(args: MutableList<String>): (String) -> CharSequence {
    return {
        // One argument per placeholder; GLOB is case-sensitive and * matches any run of
        // characters.
        args += "*$it*"
        args += "*$it*"

        "c.name GLOB ? OR c.detail GLOB ?"
    }
}
