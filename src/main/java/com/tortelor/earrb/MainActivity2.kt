/*
 * Runs the home screen: it shows the saved balance, pays a bonus once per calendar date, and pays
 * a random amount after a completed rewarded video; the other cards open the scratch, redeem and
 * information screens. onCreate loads the balance into mainAmount, registers the ad listener,
 * starts the ad SDK, draws luck and runs dailyLoginCheck, and onStart draws luck again. Every
 * balance change parses the TextView text as a Double, adds to it, writes it back to the view and
 * saves it under "amount". The ad listener pays only after this screen's own show call has set
 * videoShown.
 */
package com.tortelor.earrb

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import com.unity3d.ads.IUnityAdsListener
import com.unity3d.ads.UnityAds
import java.text.DateFormat
import java.util.Calendar
import kotlin.math.roundToInt

/**
 * Home screen. The balance is stored as text under "amount" in the preference file
 * "com.tortelor.earrb". The daily claim and the rewarded video add to it.
 */
class MainActivity2 : AppCompatActivity(), View.OnClickListener {

    /**
     * Null until onCreate; dailyLoginCheck, onClick and giveReward dereference it with !!, so none
     * of them may run before onCreate.
     */
    private var sharedPreferences:SharedPreferences?= null
    private var mainAmount: TextView? = null
    /**
     * Amount paid for the next completed video, 6.0 to 16.0; it is redrawn only in onCreate and
     * onStart, so several videos watched without leaving the screen all pay the same value.
     */
    private var luck = 0.0
    /**
     * True while the daily bonus can be taken; set by dailyLoginCheck and cleared once a claim is
     * made.
     */
    private var dailyLogin:Boolean = false

    var txtStatus: TextView? = null
    val placementId = "Rewarded_Android"
    private val unityGameID = "4618950"
    /**
     * Passed to UnityAds.initialize; false asks for live ads rather than test ads.
     */
    private var testMode: Boolean = false
    /**
     * Built once, so the same instance is added in onCreate and removed in onDestroy.
     */
    private val unityAdsListener = UnityAdsListener()
    // Set when this screen shows a video, so that only this screen pays for it.
    private var videoShown = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main2)
        UnityAds.addListener(unityAdsListener)
        UnityAds.initialize(this, unityGameID, testMode)
        sharedPreferences = getSharedPreferences("com.tortelor.earrb", Context.MODE_PRIVATE)

        val dailyLoginCard = findViewById<CardView>(R.id.daily_login)
        val scratchCard = findViewById<CardView>(R.id.scratch_card)
        val watchVideo = findViewById<CardView>(R.id.watch_video)
        val redeem = findViewById<CardView>(R.id.redeem)

        val information = findViewById<TextView>(R.id.information)

        mainAmount = this.findViewById(R.id.main_amount_text);
        txtStatus = this.findViewById(R.id.video_status);

        mainAmount?.text = sharedPreferences?.getString("amount","0");


        dailyLoginCard.setOnClickListener(this)
        scratchCard.setOnClickListener(this)
        watchVideo.setOnClickListener(this)
        redeem.setOnClickListener(this)
        information.setOnClickListener(this)

        val luckyNumber  = LuckyNumber()
        // lucky ignores its argument, so the result depends only on the random draw.
        luck = luckyNumber.lucky(mainAmount?.text.toString())

        // Must come after sharedPreferences is assigned.
        dailyLoginCheck()

    }


    override fun onPointerCaptureChanged(hasCapture: Boolean) {
        super.onPointerCaptureChanged(hasCapture)
    }

    /**
     * Sets dailyLogin from the stored "dailylogin" flag and "oldDate". On first run oldDate is
     * "0", so today is stored and the claim is open. If the bonus was claimed on another date, the
     * flag is false and the dates differ, so the claim is reopened and today is stored. If it was
     * claimed today, it stays closed. While the flag is still true, oldDate is left as it is.
     */
    private fun dailyLoginCheck(){
        dailyLogin = sharedPreferences!!.getBoolean("dailylogin",true)

        val dateFormat = DateFormat.getDateInstance()
        val calendar = Calendar.getInstance()
        // Dates are compared as text in the locale's default date format, so the claim reopens
        // when that text changes.
        val newDate= dateFormat.format(calendar.time)


        val oldDate = sharedPreferences!!.getString("oldDate", "0")

        if(oldDate == "0"){

            sharedPreferences!!.edit().putString("oldDate",newDate).putBoolean("dailylogin",true).apply()
            dailyLogin=true
        }
        // an already used claim becomes available again once the date has changed
        if(!dailyLogin){
            if(newDate == oldDate){
                dailyLogin=false
            }else{
                sharedPreferences!!.edit().putString("oldDate",newDate).putBoolean("dailylogin",true).apply()
                dailyLogin=true

            }
        }

    }
    /**
     * Every click plays the touch animation on the clicked card, then acts on its id.
     */
    override fun onClick(view: View?) {
        val shake = AnimationUtils.loadAnimation(this, R.anim.touch_anim)
        view?.startAnimation(shake)
        when(view?.id){
            R.id.daily_login -> {
                if(dailyLogin){

                    val amount = mainAmount?.text.toString().toDouble().roundToInt();

                    if(amount in 0..100){
                        val new = mainAmount?.text.toString().toDouble() + 7;
                        mainAmount?.text = new.toString()
                        Toast.makeText(this,"Successfully added 7 RBX", Toast.LENGTH_LONG).show()
                        sharedPreferences!!.edit().putString("amount",new.toString()).apply()

                    }
                    else if(amount in 100..200){
                        val new = mainAmount?.text.toString().toDouble() + 5;
                        mainAmount?.text = new.toString()
                        Toast.makeText(this,"Successfully added 5 RBX", Toast.LENGTH_SHORT).show()
                        sharedPreferences!!.edit().putString("amount",new.toString()).apply()

                    }
                    else if(amount in 200..500){
                        val new = mainAmount?.text.toString().toDouble() + 4;
                        mainAmount?.text = new.toString()
                        Toast.makeText(this,"Successfully added 4 RBX", Toast.LENGTH_SHORT).show()
                        sharedPreferences!!.edit().putString("amount",new.toString()).apply()

                    }
                    else if(amount in 500..700){
                        val new = mainAmount?.text.toString().toDouble() + 3;
                        mainAmount?.text = new.toString()
                        Toast.makeText(this,"Successfully added 3 RBX", Toast.LENGTH_SHORT).show()
                        sharedPreferences!!.edit().putString("amount",new.toString()).apply()

                    }
                    else if(amount in 700..900){
                        val new = mainAmount?.text.toString().toDouble() + 2;
                        mainAmount?.text = new.toString()
                        Toast.makeText(this,"Successfully added 2 RBX", Toast.LENGTH_SHORT).show()
                        sharedPreferences!!.edit().putString("amount",new.toString()).apply()

                    }
                    else if(amount in 900..1000){
                        val new = amountFilter((mainAmount?.text.toString().toDouble() + 0.1).toString())
                        mainAmount?.text = new
                        Toast.makeText(this,"Successfully added 0.1 RBX", Toast.LENGTH_SHORT).show()
                        sharedPreferences!!.edit().putString("amount",new).apply()

                    }

                    // Runs after whichever tier applied, closing the claim until dailyLoginCheck
                    // sees a new date.
                    sharedPreferences!!.edit().putBoolean("dailylogin",false).apply()
                    dailyLogin=false
                }
                else{
                    Toast.makeText(this,"Already Claimed", Toast.LENGTH_LONG).show()
                }
            }
            R.id.scratch_card -> {
                val intent = Intent(this,MainActivity3::class.java)
                startActivity(intent)
            }
            R.id.watch_video -> {
                if(UnityAds.isReady(placementId)) {
                    // Set before show, so that only a video started here is paid by this screen's
                    // listener.
                    videoShown = true
                    UnityAds.show(this, placementId)
                }else{
                    Toast.makeText(this,"Video Loading..", Toast.LENGTH_LONG).show()
                }
            }
            R.id.redeem -> {
                val intent = Intent(this,MainActivity4::class.java)
                startActivity(intent)
            }
            R.id.information -> {
                val intent = Intent(this,MainActivity5::class.java)
                startActivity(intent)
            }
        }
    }

    /**
     * An inner class, so its callbacks read and change this activity's videoShown, txtStatus and
     * balance.
     */
    inner class UnityAdsListener : IUnityAdsListener {

        override fun onUnityAdsFinish(placement: String?, state: UnityAds.FinishState?) {
            // The scratch screen registers its own listener, and both can receive the same finish.
            // The flag is cleared before paying, so one finish pays at most once. Only COMPLETED
            // pays.
            if (!videoShown) return
            videoShown = false
            if (state == UnityAds.FinishState.COMPLETED) {
                giveReward();
                // Stays on "Loading.." until onUnityAdsReady restores the ready text.
                txtStatus?.text = "Loading.."
            } else if (state == UnityAds.FinishState.SKIPPED) {
                Toast.makeText(this@MainActivity2, "Watch Video", Toast.LENGTH_LONG).show()
            } else if (state == UnityAds.FinishState.ERROR) {
                // no message for errors
            } else {
                Toast.makeText(this@MainActivity2,"Something Went Wrong",  Toast.LENGTH_LONG).show()
            }
        }

        override fun onUnityAdsError(error: UnityAds.UnityAdsError?, message: String?) {
            // Every SDK error gets the same connection message.
            Toast.makeText(this@MainActivity2,"Check Your Internet", Toast.LENGTH_LONG).show()
        }

        override fun onUnityAdsReady(placement: String?) {
                txtStatus?.text = "Get RBX by Video"
        }

        override fun onUnityAdsStart(placement: String?) {

        }

    }
    /**
     * Adds luck to the displayed balance, then shows and saves the sum; for example, "20.0" with
     * luck 9.0 becomes "29.0".
     */
    fun giveReward(){
        val new = amountFilter((mainAmount?.text.toString().toDouble() + amountFilter(luck.toString()).toDouble()).toString())

        mainAmount?.text = new

        Toast.makeText(this,"You Won " + amountFilter(luck.toString())+ " RBX", Toast.LENGTH_LONG).show()
        sharedPreferences!!.edit().putString("amount",new).apply()
    }



    override fun onDestroy() {
        UnityAds.removeListener(unityAdsListener)
        super.onDestroy()
    }

    /**
     * Runs after onCreate and again each time the screen becomes visible, such as on return from a
     * child screen, so the draw made here is the one giveReward pays.
     */
    override fun onStart() {
        super.onStart()
        val luckyNumber  = LuckyNumber()
        luck = luckyNumber.lucky(mainAmount?.text.toString())


    }

    /**
     * Returns its argument unchanged, so every call made through it passes the text on as is.
     */
    private fun amountFilter(amount:String):String{
        return amount
    }
}
