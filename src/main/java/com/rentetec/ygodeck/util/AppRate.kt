/*
 * Keeps a launch count and a start time in the default shared preferences and shows a three-button
 * dialog once both thresholds are met. "Rate now" and "No, thanks" set a flag that makes every
 * later call return at the top. "Later" resets the count to zero and the start to the current
 * time, so both thresholds must be met again.
 */
package com.rentetec.ygodeck.util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceManager
import java.util.concurrent.TimeUnit

/**
 * Asks once for a store rating, after the app has been launched `launches` times and
 * `days` days have passed since the first launch. Each process counts as one launch.
 */
object AppRate {
    private const val KEY_LAUNCHES = "rate/launches"
    private const val KEY_FIRST = "rate/first"
    private const val KEY_DONE = "rate/done"

    /**
     * Lives only in memory, so however often init runs in one process, the stored count rises by
     * one per process.
     */
    private var counted = false

    fun init(act: Activity, launches: Int, days: Int) {
        val prefs = PreferenceManager.getDefaultSharedPreferences(act)
        if (prefs.getBoolean(KEY_DONE, false)) return
        val now = System.currentTimeMillis()
        // A stored 0 means no start yet, so the current time becomes the start and is written back
        // below.
        val first = prefs.getLong(KEY_FIRST, 0L).takeIf { it > 0 } ?: now
        var count = prefs.getInt(KEY_LAUNCHES, 0)
        if (!counted) {
            counted = true
            count++
        }
        // Saved before the threshold and isFinishing checks, so a launch counts even when no
        // dialog follows.
        prefs.edit().putLong(KEY_FIRST, first).putInt(KEY_LAUNCHES, count).apply()
        // Example with launches = 5 and days = 3: the dialog appears on the first call where the
        // count is at least 5 and at least 259,200,000 ms have passed since the stored start.
        if (count < launches || now - first < TimeUnit.DAYS.toMillis(days.toLong())) return
        if (act.isFinishing) return
        AlertDialog.Builder(act)
            .setTitle("Rate this app")
            .setMessage("If you enjoy using this app, please take a moment to rate it. Thanks for your support!")
            .setPositiveButton("Rate now") { _, _ ->
                prefs.edit().putBoolean(KEY_DONE, true).apply()
                act.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${act.packageName}")))
            }
            .setNeutralButton("Later") { _, _ ->
                // Start counting again from now.
                prefs.edit().putLong(KEY_FIRST, System.currentTimeMillis()).putInt(KEY_LAUNCHES, 0).apply()
            }
            .setNegativeButton("No, thanks") { _, _ ->
                prefs.edit().putBoolean(KEY_DONE, true).apply()
            }
            .show()
    }
}
