/*
 * Koin factory that creates a new date formatter on every call, without reading the scope or
 * parameters.
 */
package com.rentetec.ygodeck.view

import java.text.SimpleDateFormat
import java.util.TimeZone

internal object SimpleDateFormatFactory: ((org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> java.text.SimpleDateFormat) {
    override fun invoke(p1: org.koin.core.scope.Scope, p2: org.koin.core.parameter.ParametersHolder): java.text.SimpleDateFormat {
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").apply {
            // The pattern is year-month-day with 24-hour time, and fixing GMT keeps formatting and
            // parsing independent of the device's default zone.
            timeZone = TimeZone.getTimeZone("GMT")
        }
        return sdf
    }
}
