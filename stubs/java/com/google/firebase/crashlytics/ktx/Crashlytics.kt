// Stand-in for the Kotlin extension of Firebase Crashlytics (firebase-crashlytics-ktx, not served here):
// it forwards to the real FirebaseCrashlytics of firebase-crashlytics.
package com.google.firebase.crashlytics.ktx

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase

val Firebase.crashlytics: FirebaseCrashlytics
    get() = FirebaseCrashlytics.getInstance()
