/*
 * Shows the launcher layout for three seconds, then starts MainActivity and finishes itself so
 * Back does not return to the splash screen.
 */
package com.rentetec.ygodeck.view

import android.content.Intent
import android.os.Bundle
import android.util.Log

import androidx.lifecycle.lifecycleScope

import com.rentetec.ygodeck.R
import com.rentetec.ygodeck.view.base.BaseActivity

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the theme applies when the window is created.
        setTheme(R.style.YgoAppTheme)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.launcher)
        // lifecycleScope cancels the delay if the activity is destroyed first, so MainActivity is
        // then not started.
        lifecycleScope.launch {
            Log.d("Splash", "start delay")
            delay(3000)
            Log.d("Splash", "end delay")
            val intent = Intent(this@SplashActivity, MainActivity::class.java)
            startActivity(intent)
            finish()
        }
    }
}
