/*
 * Runs the app's launch chain under Robolectric with native graphics. Each started activity is set
 * up, given two seconds of looper time, and then replaced by the intent it started, until no
 * intent is started. The last activity's visible texts are printed, and its window is drawn to a
 * PNG.
 */
package com.eldarel.pinkapp

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import com.eldarel.pinkapp.stub.ApiServer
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
 * The start command (README): starts the API stand-in, launches the manifest's launcher activity and
 * follows the screens it hands on to, then prints the texts shown and writes target/start-screen.png.
 * Not named *Test, so the normal test run leaves it out.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartScreen {
    @Test
    fun start() {
        ApiServer.start()
        val app = RuntimeEnvironment.getApplication()
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        // Stays unset if the package has no launch intent, and reading it below then throws.
        lateinit var activity: Activity
        while (intent != null) {
            @Suppress("UNCHECKED_CAST")
            val screen = Class.forName(intent.component!!.className) as Class<Activity>
            // setup drives the activity through creation to the resumed, visible state.
            activity = Robolectric.buildActivity(screen, intent).setup().get()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            // nextStartedActivity removes the intent it returns, so each hop is followed only
            // once.
            intent = shadowOf(activity).nextStartedActivity
        }
        val root = activity.window.decorView
        println("== ${activity.javaClass.simpleName}\n" + Screen.texts(root).joinToString("\n"))
        // The decor view must already be laid out, because a zero width or height makes
        // createBitmap throw; the target folder must also exist relative to the working directory.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/start-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== wrote target/start-screen.png")
    }
}
