/*
 * Shows the information layout; backBtn closes the screen the same way the system back button
 * does.
 */
package com.tortelor.earrb

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import android.view.View

class MainActivity5 : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main5)
    }

    fun backBtn(view: View){
        onBackPressed()
    }
}
