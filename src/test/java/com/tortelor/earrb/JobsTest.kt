/*
 * Drives the app's screens under Robolectric and checks each job through what the user sees
 * (texts, toasts, visibility) and what lands in the shared preferences file. The helpers take an
 * activity through its full start-up, follow the intent a screen started, tap views by id or by a
 * unique label, swipe across a view, and move the paused main looper's clock. Because of that
 * clock, delayed work such as the welcome delay or the ad stub's load runs only when a test calls
 * pass. Tests seed preferences with commit before opening a screen, because screens read the
 * balance as they are created.
 */
package com.tortelor.earrb

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.unity3d.ads.UnityAds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.text.DateFormat
import java.time.Duration
import java.util.Calendar

/** One test a job of the app, then the rules the jobs rest on. */
@RunWith(RobolectricTestRunner::class)
class JobsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Same file and keys the screens use: "amount" holds the balance as a string, "dailylogin"
     * whether today's claim is still open, and "oldDate" the day it was last used.
     */
    private val prefs = app.getSharedPreferences("com.tortelor.earrb", Context.MODE_PRIVATE)

    /**
     * setup takes the activity through create, start and resume and makes it visible, so views are
     * laid out and click listeners are set before a test touches them.
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent? = null) = Robolectric.buildActivity(type, intent).setup().get()

    private fun <T : Activity> follow(from: Activity, type: Class<T>): T {
        // Takes the next intent from the shadow's queue of started activities; if nothing was
        // started it is null, and the next line fails with a NullPointerException rather than an
        // assertion message.
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return open(type, intent)
    }

    private fun home() = open(MainActivity2::class.java)

    /** Taps a card of the home screen and opens the screen it asks for. */
    private fun <T : Activity> fromHome(id: Int, type: Class<T>): T {
        val home = home()
        tap(home, id)
        return follow(home, type)
    }

    private fun tap(activity: Activity, id: Int) = activity.findViewById<View>(id).performClick()

    private fun tap(activity: Activity, label: String) {
        val found = ArrayList<View>()
        activity.window.decorView.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT)
        // findViewsWithText matches any text containing the label, ignoring case, so single throws
        // unless exactly one view on the screen matches.
        found.single().performClick()
    }

    /** Swipes a finger across the view at eighths of its height. */
    private fun swipe(view: View, eighths: Int) {
        // Example: a view 800 px high with eighths 3 gives y = 300; the finger goes down at the
        // left edge and moves straight to the right edge at that height without lifting, so each
        // call is one horizontal stroke.
        val y = view.height * eighths / 8f
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 0f, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, view.width.toFloat(), y, 0))
    }

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    private fun toast() = ShadowToast.getTextOfLatestToast()

    /**
     * Robolectric's paused looper runs posted work only as its clock advances; pass(0) runs what
     * is already due, such as a task posted without delay.
     */
    private fun pass(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Test
    fun startShowsWelcomeThenHomeAfterDelay() {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(MainActivity::class.java.name, launch.component!!.className)
        val welcome = open(MainActivity::class.java, launch)
        // At half the welcome delay, nothing may have started yet.
        pass(1000)
        assertNull(shadowOf(welcome).nextStartedActivity)
        // The 2000 ms delay has now elapsed, so home must be the next started activity.
        pass(1000)
        follow(welcome, MainActivity2::class.java)
        assertFalse(welcome.isFinishing)
    }

    @Test
    fun homeShowsStoredBalance() {
        // commit writes at once, so the screen created next reads the value.
        prefs.edit().putString("amount", "12.5").commit()
        assertEquals("12.5", text(home(), R.id.main_amount_text))
    }

    @Test
    fun dailyClaimPaysOncePerDay() {
        val home = home()
        tap(home, R.id.daily_login)
        assertNotNull(home.findViewById<View>(R.id.daily_login).animation)
        // From an empty balance, the first claim pays 7, which is shown and stored as a Double
        // string.
        assertEquals("7.0", text(home, R.id.main_amount_text))
        assertEquals("Successfully added 7 RBX", toast())
        assertEquals("7.0", prefs.getString("amount", null))
        tap(home, R.id.daily_login)
        assertEquals("Already Claimed", toast())
        assertEquals("7.0", text(home, R.id.main_amount_text))
    }

    @Test
    fun dailyClaimTierIsTheFirstRangeOfTheRoundedBalance() {
        // Worked cases: 100 and 99.6 (which rounds to 100) both gain 7, 200 gains 5, and 1500
        // gains nothing and keeps its text as stored; in every case the claim is used up.
        for ((stored, shown) in listOf("100" to "107.0", "99.6" to "106.6", "200" to "205.0", "1500" to "1500")) {
            prefs.edit().putString("amount", stored).putBoolean("dailylogin", true).commit()
            val home = home()
            tap(home, R.id.daily_login)
            assertEquals(shown, text(home, R.id.main_amount_text))
            assertFalse(prefs.getBoolean("dailylogin", true))
        }
    }

    @Test
    fun usedClaimOpensAgainOnlyOnAnotherDay() {
        // Formats today with the default date format, so the stored day counts as today for the
        // screen.
        val today = DateFormat.getDateInstance().format(Calendar.getInstance().time)
        prefs.edit().putBoolean("dailylogin", false).putString("oldDate", today).commit()
        tap(home(), R.id.daily_login)
        assertEquals("Already Claimed", toast())
        // Any other stored day, even one that is not a date, reopens the claim, and claiming
        // stores today.
        prefs.edit().putString("oldDate", "another day").commit()
        val home = home()
        tap(home, R.id.daily_login)
        assertEquals("7.0", text(home, R.id.main_amount_text))
        assertEquals(today, prefs.getString("oldDate", null))
    }

    @Test
    fun watchedVideoPaysTheDrawnLuck() {
        val home = home()
        tap(home, R.id.watch_video)
        // Until the ad stub's 1000 ms load has passed, a tap only toasts.
        assertEquals("Video Loading..", toast())
        pass(1000)
        assertEquals("Get RBX by Video", text(home, R.id.video_status))
        tap(home, R.id.watch_video)
        // The stub posts the finish callback; pass(0) runs it, paying a random amount from 6 to 16
        // that is shown, toasted and stored.
        pass(0)
        val won = text(home, R.id.main_amount_text).toDouble()
        assertTrue(won in 6.0..16.0)
        assertEquals("You Won $won RBX", toast())
        assertEquals(won.toString(), prefs.getString("amount", null))
    }

    @Test
    fun videoThatIsNotCompletedPaysNothing() {
        val home = home()
        // Callbacks are called directly on a listener made from the home screen's inner class, so
        // each finish state can be tried without the stub producing it.
        val listener = home.UnityAdsListener()
        pass(1000)
        tap(home, R.id.watch_video)
        // No pass follows either tap, so the stub's posted completion never runs; only these
        // direct calls reach the listener.
        listener.onUnityAdsFinish("Rewarded_Android", UnityAds.FinishState.SKIPPED)
        assertEquals("Watch Video", toast())
        tap(home, R.id.watch_video)
        listener.onUnityAdsFinish("Rewarded_Android", UnityAds.FinishState.ERROR)
        // The ERROR finish adds no toast, so the count stays at the one from SKIPPED.
        assertEquals(1, ShadowToast.shownToastCount())
        listener.onUnityAdsError(UnityAds.UnityAdsError.INTERNAL_ERROR, "offline")
        assertEquals("Check Your Internet", toast())
        // None of these outcomes pays, and with no stored balance home shows 0.
        assertEquals("0", text(home, R.id.main_amount_text))
    }

    @Test
    fun scratchCardRevealsAtHalfAndPaysItsAmount() {
        prefs.edit().putString("amount", "10.0").commit()
        val home = home()
        tap(home, R.id.scratch_card)
        val card = follow(home, MainActivity3::class.java)
        assertEquals("10.0", text(card, R.id.main_amount_text))
        // The card shows the amount it will pay as "<n> RBX".
        val amount = text(card, R.id.card_amount_text).removeSuffix(" RBX").toDouble()
        val surface: View = card.findViewById(R.id.scratch_card)
        val claim = card.findViewById<TextView>(R.id.scratch_card_claim_btn)
        // One stroke at an eighth of the height leaves the claim button hidden; two more strokes,
        // at three and five eighths, make it visible.
        swipe(surface, 1)
        assertEquals(View.INVISIBLE, claim.visibility)
        swipe(surface, 3)
        swipe(surface, 5)
        assertEquals(View.VISIBLE, claim.visibility)
        // Claiming goes through a video as on home: the first tap toasts while loading, the tap
        // after the 1000 ms load shows it, and pass(0) runs the completion that adds the card
        // amount and hides the button.
        claim.performClick()
        assertEquals("Video Loading..", toast())
        pass(1000)
        claim.performClick()
        pass(0)
        assertEquals((10.0 + amount).toString(), prefs.getString("amount", null))
        assertEquals(View.INVISIBLE, claim.visibility)
        // The home screen opened earlier is not updated by the card's payout.
        assertEquals("10.0", text(home, R.id.main_amount_text))
    }

    @Test
    fun rateOpensStoreAppOrElseWebPage() {
        val card = open(MainActivity3::class.java)
        tap(card, R.id.rate)
        // By default Robolectric lets any intent start, so the first tap starts the market link.
        assertEquals("market://details?id=com.tortelor.earrb", shadowOf(card).nextStartedActivity.dataString)
        val browser = ComponentName("web.browser", "web.browser.Browser")
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        shadowOf(app.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("https")
        })
        // From now on, starting an intent that nothing resolves throws; the market link fails, and
        // the screen starts the web page instead, which the browser registered above resolves.
        shadowOf(app).checkActivities(true)
        tap(card, R.id.rate)
        assertEquals("https://play.google.com/store/apps/details?id=com.tortelor.earrb", shadowOf(card).nextStartedActivity.dataString)
    }

    @Test
    fun redeemShowsBalanceAndRefuses() {
        prefs.edit().putString("amount", "25.0").commit()
        val redeem = fromHome(R.id.redeem, MainActivity4::class.java)
        assertEquals("25.0", text(redeem, R.id.main_amount_text))
        tap(redeem, "Redeem")
        assertEquals("Insufficient RBX balance", toast())
        tap(redeem, "Back")
        assertTrue(redeem.isFinishing)
    }

    @Test
    fun informationOpensFromHomeAndBackReturns() {
        val information = fromHome(R.id.information, MainActivity5::class.java)
        tap(information, "Back")
        assertTrue(information.isFinishing)
    }
}
