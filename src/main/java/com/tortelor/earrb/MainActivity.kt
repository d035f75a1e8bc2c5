/*
 * Shows the welcome layout, then posts a task to the main looper to run 2000 ms later; JobsTest
 * shows this screen is not finishing once home has opened.
 */
package com.tortelor.earrb

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity

/**
 * Welcome screen and the app's start. After a short delay WelcomeHandlerRunnable opens the home
 * screen.
 */
class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        Handler(Looper.getMainLooper()).postDelayed(WelcomeHandlerRunnable(this), 2000)
    }
}
