/*
 * Renders the launch sequence for inspection instead of asserting anything, following the same
 * intents a host would and dumping each screen. The class to build is read from each intent's
 * component, so it follows whatever the manifest and the welcome screen name. The main looper's
 * clock is moved by hand between screens.
 */
package com.tortelor.earrb

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * Plays the host's part: starts the launcher activity, lets the welcome delay pass, starts the
 * screen the app asked for, and prints each screen's text and writes its picture under target/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartExample {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // The cast is unchecked; a launcher class that is not an Activity fails only when
        // Robolectric builds it.
        val welcome = Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<Activity>, launch).setup().get()
        show(welcome)
        // Two seconds reaches the welcome delay, so the home intent is queued; otherwise next is
        // null and the following line throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val next = shadowOf(welcome).nextStartedActivity
        val home = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
        // A further second lets home's delayed work run before its picture, such as the video
        // status that JobsTest sees change after 1000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        show(home)
    }

    private fun show(activity: Activity) {
        val root = activity.window.decorView
        println(activity.javaClass.simpleName + ": " + texts(root).joinToString(" | "))
        // The decor view has a size only because setup laid it out; NATIVE graphics mode makes
        // draw produce real pixels.
        val picture = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(picture))
        // The path is relative to the working directory, and the target folder must already exist,
        // or opening the stream throws.
        File("target/${activity.javaClass.simpleName}.png").outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun texts(view: View): List<String> = when {
        // Hidden or gone views add no text, and neither do their children; the rest are read depth
        // first, in child order.
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
