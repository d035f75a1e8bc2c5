/*
 * Shows the redeem screen with the balance read from the shared preference file. Its redeem
 * handler always shows an insufficient-balance toast, whatever the balance. backBtn and
 * redeemClick take a View, the form Android needs for handlers named in a layout.
 */
package com.tortelor.earrb

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity

class MainActivity4 : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main4)

        // Available Amount

        val sharedPreferences = getSharedPreferences("com.tortelor.earrb", Context.MODE_PRIVATE)
        val mainAmount = this.findViewById<TextView>(R.id.main_amount_text)
        // "0" when no balance has been saved yet.
        mainAmount!!.text = sharedPreferences?.getString("amount","0");

    }

    fun backBtn(view: View){
        onBackPressed()
    }

    fun redeemClick(view: View){
        Toast.makeText(this,"Insufficient RBX balance", Toast.LENGTH_LONG).show()
    }
}
