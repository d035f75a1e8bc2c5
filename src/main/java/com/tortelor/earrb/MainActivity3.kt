/*
 * Runs the scratch-card screen: it prints a drawn reward on the card and adds it to the shared
 * balance after a completed rewarded video. onCreate loads the balance, registers the ad listener,
 * starts the ad SDK, draws luck once and writes it on the card. It then gives this activity to
 * ScratchRevealListener and ScratchClaimClickListener for the scratch view and the claim button.
 * The ad listener pays only while videoShown is true, and clears it first.
 */
package com.tortelor.earrb

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.anupkumarpanwar.scratchview.ScratchView
import com.unity3d.ads.IUnityAdsListener
import com.unity3d.ads.UnityAds

class MainActivity3 : AppCompatActivity() {
    val placementId = "Rewarded_Android"
    private val unityGameID = "4618950"
    private var testMode: Boolean = false
    @JvmField var btn: Button? = null
    var button: Button? = null
    lateinit var rateapp: Intent
    private var mainAmount: TextView? = null
    private var sharedPreferences: SharedPreferences?= null
    /**
     * Drawn once in onCreate, so the amount printed on the card is the amount giveReward pays.
     */
    private var luck = 0.0
    private val unityAdsListener = UnityAdsListener()
    // Set when this screen shows a video, so that only this screen pays for it.
    var videoShown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main3)


        rateapp = Intent(Intent.ACTION_VIEW)
        val rate = findViewById<Button>(R.id.rate)
        rate.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                try{
                    // The market: scheme opens the store app; if no activity handles it, the
                    // browser page is opened instead.
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)))
                }
                catch (e:ActivityNotFoundException){
                    startActivity(Intent( Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)))
                }
            }
        })


        // The same file MainActivity2 and MainActivity4 open, so the reward reaches their balance.
        sharedPreferences = getSharedPreferences("com.tortelor.earrb", Context.MODE_PRIVATE)
        val cardAmount = findViewById<TextView>(R.id.card_amount_text)
        btn=findViewById(R.id.scratch_card_claim_btn)

        mainAmount = this.findViewById(R.id.main_amount_text);
        mainAmount?.text = sharedPreferences?.getString("amount","0");

        UnityAds.addListener(unityAdsListener)
        UnityAds.initialize(this, unityGameID, testMode)
        // Checked only once here; if ads are not ready yet, onUnityAdsReady changes the text
        // later.
        if(UnityAds.isReady(placementId)){
            button = btn
            button?.text = "Claim"
        }

        val luckyNumber  = LuckyNumber()
        luck = luckyNumber.lucky(mainAmount?.text.toString())




        cardAmount.text =amountFilter(luck.toString())  + " RBX"

        var scratchView = findViewById<ScratchView>(R.id.scratch_card)
        scratchView.setRevealListener(ScratchRevealListener(this))
        btn?.setOnClickListener(ScratchClaimClickListener(this))

    }

    override fun onDestroy() {
        UnityAds.removeListener(unityAdsListener)
        super.onDestroy()
    }

    fun backBtn(view: View){
        onBackPressed()
    }


    inner class UnityAdsListener : IUnityAdsListener {

        override fun onUnityAdsFinish(placement: String?, state: UnityAds.FinishState?) {
            // The home screen stays in the back stack with its own listener registered, so this
            // flag keeps each finish paid by the screen that showed the video.
            if (!videoShown) return
            videoShown = false
            if (state == UnityAds.FinishState.COMPLETED) {
                giveReward()
                // Hidden after payment, so this button cannot start another claim for the same
                // card.
                btn?.setVisibility(View.INVISIBLE)
            } else if (state == UnityAds.FinishState.SKIPPED) {
                Toast.makeText(this@MainActivity3, "Watch Video", Toast.LENGTH_LONG).show()
            } else if (state == UnityAds.FinishState.ERROR) {
                // no message for errors
            } else {
                Toast.makeText(this@MainActivity3,"Something Went Wrong",  Toast.LENGTH_LONG).show()
            }
        }

        /**
         * Every SDK error gets the same connection message.
         */
        override fun onUnityAdsError(error: UnityAds.UnityAdsError?, message: String?) {
            Toast.makeText(this@MainActivity3,"Check Your Internet", Toast.LENGTH_LONG).show()
        }

        override fun onUnityAdsReady(placement: String?) {
            btn?.setText("Claim Reward")
        }

        override fun onUnityAdsStart(placement: String?) {

        }

    }
    /**
     * Example: balance "29.0" with luck 9.0 shows and saves "38.0"; amountFilter returns its input
     * unchanged.
     */
    fun giveReward(){
        val new = amountFilter((mainAmount?.text.toString().toDouble() + amountFilter(luck.toString()).toDouble()).toString())

        mainAmount?.text = amountFilter(new)

        Toast.makeText(this,"You Won " + amountFilter(luck.toString())+ " RBX", Toast.LENGTH_LONG).show()
        sharedPreferences!!.edit().putString("amount",new).apply()
    }
    private fun amountFilter(amount:String):String{
        return amount
    }
}
