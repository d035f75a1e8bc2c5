package com.tortelor.earrb

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.android.filament.View

class MainActivity5 : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main5)
    }

    /**
     * The parameter type is the imported com.google.android.filament.View.
     */
    fun backBtn(view: View){
        onBackPressed()
    }
}
