// Stand-in for the Kotlin extensions of Firebase Analytics (firebase-analytics-ktx, not served here):
// they forward to the real FirebaseAnalytics of firebase-analytics.
package com.google.firebase.analytics.ktx

import android.annotation.SuppressLint
import android.app.Application
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase

// The application context is taken from the running process, so this works whether or not a
// FirebaseApp was initialised.
val Firebase.analytics: FirebaseAnalytics
    @SuppressLint("PrivateApi")
    get() = FirebaseAnalytics.getInstance(
        Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Application
    )

fun FirebaseAnalytics.logEvent(name: String, block: ParametersBuilder.() -> Unit) {
    logEvent(name, ParametersBuilder().apply(block).bundle)
}

class ParametersBuilder {
    val bundle = Bundle()

    fun param(key: String, value: String) = bundle.putString(key, value)
    fun param(key: String, value: Double) = bundle.putDouble(key, value)
}
